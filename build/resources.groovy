// Resources with Debian's aapt 10: copies src/main/res and each AAR's res/ into target/res/,
// rewriting what aapt 10 can't read, packages them and the assets into target/resources.ap_ (for
// Robolectric) and writes R.java for com.oh.brop (all symbols) and for each AAR's package (its own
// symbols). The assets are src/main/assets and readability/Readability.js, taken from the npm
// package @mozilla/readability by the npm client.
import groovy.io.FileType

def target = new File(project.build.directory)
def aarBase = new File(target, 'aar')
def appRes = new File(project.basedir, 'src/main/res')
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def appAssets = new File(project.basedir, 'src/main/assets')
def assets = new File(target, 'assets')
def apk = new File(target, 'resources.ap_')
def rOut = new File(target, 'generated-sources/r')
project.addCompileSourceRoot(rOut.absolutePath)

def libs = (aarBase.listFiles() ?: []).findAll { new File(it, 'res').isDirectory() || new File(it, 'R.txt').isFile() }.sort { it.name }
def newest = { File f -> long m = f.exists() ? f.lastModified() : 0L; if (f.isDirectory()) f.eachFileRecurse { m = Math.max(m, it.lastModified()) }; m }
def run = { List cmd, File dir ->
    def p = cmd.execute(null, dir)
    def out = new StringBuffer(), err = new StringBuffer()
    p.consumeProcessOutput(out, err)
    if (p.waitFor() != 0) throw new RuntimeException("${cmd.join(' ')} failed:\n${err}${out}")
}
def npmDir = new File(target, 'npm')
def tgz = new File(npmDir, 'mozilla-readability-0.6.0.tgz')
if (!new File(npmDir, 'package/Readability.js').isFile()) {
    npmDir.mkdirs()
    run(['npm', 'pack', '--silent', '@mozilla/readability@0.6.0'], npmDir)
    run(['tar', '-xzf', tgz.name, 'package/Readability.js'], npmDir)
}
// target/assets: src/main/assets and the script
assets.deleteDir()
if (appAssets.isDirectory()) appAssets.eachFileRecurse(FileType.FILES) { f ->
    def out = new File(assets, appAssets.toPath().relativize(f.toPath()).toString())
    out.parentFile.mkdirs()
    out.bytes = f.bytes
}
new File(assets, 'readability').mkdirs()
new File(assets, 'readability/Readability.js').bytes = new File(npmDir, 'package/Readability.js').bytes
long inputs = [newest(appRes), manifest.lastModified(), newest(appAssets), tgz.lastModified(), newest(new File(project.basedir, 'build/resources.groovy'))].max()
def libsStamp = new File(target, 'resources.libs')
def libNames = libs*.name.join('\n')
if (apk.exists() && new File(rOut, 'com/oh/brop/R.java').exists() && apk.lastModified() >= inputs
        && libsStamp.isFile() && libsStamp.text == libNames) {
    log.info('resources: up to date')
    return
}

def resDir = new File(target, 'res')
resDir.deleteDir()
def macros = [:]
libs.each { lib ->
    def r = new File(lib, 'res')
    if (!r.isDirectory()) return
    r.eachFileRecurse(FileType.FILES) { f ->
        if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
            (f.text =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { m -> macros[m[1]] = m[2] }
        }
    }
}
def tooNew = { String dir -> def m = dir =~ /-v(\d+)(-|$)/; m.find() && m.group(1).toInteger() > 29 }
def rewrite = { File from, File to ->
    from.eachFileRecurse(FileType.FILES) { f ->
        def dirName = f.parentFile.name
        if (tooNew(dirName)) return
        def out = new File(to, from.toPath().relativize(f.toPath()).toString())
        out.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { out.bytes = f.bytes; return }
        def t = f.getText('UTF-8')
        t = t.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros[n] ?: all }
        if (dirName.startsWith('values')) {
            t = t.replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, '')
            t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item type="dimen" name="$1">$2</item>')
            t = t.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
            t = t.replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
            boolean lstar = t.contains('<attr name="android:lStar"')
            t = t.replaceAll(/<attr name="android:lStar"\s*\/>/, '<attr name="android_lStar"/>')
            t = t.replaceAll(/<item name="android:lStar">[^<]*<\/item>/, '')
            if (lstar) t = t.replaceFirst(/<resources([^>]*)>/, '<resources$1><attr name="android_lStar" format="float"/>')
        } else {
            t = t.replaceAll(/"@id\//, '"@+id/')
            t = t.replaceAll(/\s+android:lStar="[^"]*"/, '')
        }
        out.setText(t, 'UTF-8')
    }
}
def dirs = []
if (appRes.isDirectory()) { rewrite(appRes, new File(resDir, '0-app')); dirs << new File(resDir, '0-app') }
libs.each { lib ->
    def r = new File(lib, 'res')
    if (!r.isDirectory()) return
    def d = new File(resDir, lib.name)
    rewrite(r, d)
    dirs << d
}

def cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', manifest.absolutePath,
           '-I', project.properties['framework.res'], '-F', apk.absolutePath,
           '--output-text-symbols', target.absolutePath, '-J', new File(target, 'aapt-java').absolutePath, '-m']
if (assets.isDirectory()) cmd += ['-A', assets.absolutePath]
dirs.each { cmd += ['-S', it.absolutePath] }
new File(target, 'aapt-java').mkdirs()
def p = cmd.execute()
def err = new StringBuffer()
p.consumeProcessOutput(new StringBuffer(), err)
if (p.waitFor() != 0) {
    throw new RuntimeException("aapt failed:\n" + err.readLines().findAll { !it.contains('warning') }.take(60).join('\n'))
}

// R.java from R.txt: the app's with every symbol, each library's with the symbols of its own R.txt
def parse = { File f ->
    def m = new LinkedHashMap()
    f.eachLine { l ->
        def a = l.split(' ', 4)
        if (a.length == 4) m["${a[1]} ${a[2]}".toString()] = [a[0], a[1], a[2], a[3]]
    }
    m
}
def all = parse(new File(target, 'R.txt'))
def writeR = { String pkg, Collection<List> syms ->
    def byType = new TreeMap()
    syms.each { byType.computeIfAbsent(it[1]) { [] } << it }
    def sb = new StringBuilder("/* Generated from aapt's R.txt by build/resources.groovy. */\npackage ${pkg};\n\npublic final class R {\n")
    byType.each { type, list ->
        sb << "    public static final class ${type} {\n"
        list.each { s ->
            def v = s[0] == 'int[]' ? "{${s[3].replaceAll(/[{}]/, '').trim()}}" : s[3]
            sb << "        public static final ${s[0]} ${s[2]} = ${v};\n"
        }
        sb << "    }\n"
    }
    sb << "}\n"
    def f = new File(rOut, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = sb.toString()
}
rOut.deleteDir()
writeR('com.oh.brop', all.values())
libs.each { lib ->
    def rt = new File(lib, 'R.txt'), mf = new File(lib, 'AndroidManifest.xml')
    if (!rt.isFile() || !mf.isFile()) return
    def pkg = (mf.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }
    if (!pkg || pkg == 'com.oh.brop') return
    def own = parse(rt).keySet().findResults { all[it] }
    if (own) writeR(pkg, own)
}
apk.setLastModified(System.currentTimeMillis())
libsStamp.text = libNames
log.info("resources: ${dirs.size()} res folders, ${all.size()} symbols")
