// Copies src/main/java and stubs/ (the stand-ins, see README), less the files named in the
// keep-out list, to target/in/src/main/java and builds that copy (Kotlin and Java). With -Pall only
// the entries that give a reason stay out: the whole tree.
def src = new File(project.basedir, 'src/main/java')
def roots = [src, new File(project.basedir, 'stubs')].findAll { it.isDirectory() }
def dst = new File(project.build.directory, 'in/src/main/java')
def listFile = new File(project.properties['keepout.file'])
// A line "path  # reason" stays out even in the whole-tree compile (-Pall); a line with no reason
// is a file that doesn't compile yet, and only the normal build leaves it out.
def wholeTree = project.properties['keepout.all'] == 'true'
def out = [] as Set
if (listFile.isFile()) {
    listFile.eachLine { l ->
        def path = l.replaceAll(/#.*/, '').trim()
        if (path && (!wholeTree || l.contains('#'))) out << path
    }
}
def wanted = [:]
roots.each { root ->
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = root.toPath().relativize(f.toPath()).toString().replace('\\', '/')
        if ((rel.endsWith('.java') || rel.endsWith('.kt')) && !out.contains(rel)) wanted[rel] = f
    }
}
if (dst.exists()) {
    dst.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = dst.toPath().relativize(f.toPath()).toString().replace('\\', '/')
        if (!wanted.containsKey(rel)) f.delete()
    }
}
wanted.each { rel, f ->
    def t = new File(dst, rel)
    if (!t.exists() || t.lastModified() != f.lastModified() || t.length() != f.length()) {
        t.parentFile.mkdirs()
        java.nio.file.Files.copy(f.toPath(), t.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING,
                java.nio.file.StandardCopyOption.COPY_ATTRIBUTES)
    }
}
project.compileSourceRoots.remove(src.absolutePath)
project.addCompileSourceRoot(dst.absolutePath)
log.info("sources: ${wanted.size()} files built, ${out.size()} kept out")
