// Unpacks each AAR (classes.jar, res/, assets/, R.txt, AndroidManifest.xml) into target/aar/
// and puts its classes.jar on the class paths in place of the .aar.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def base = new File(project.build.directory, 'aar')
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(base, "${a.groupId}-${a.artifactId}-${a.version}")
    def done = new File(dir, '.unpacked')
    if (!done.exists()) {
        dir.mkdirs()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().each { e ->
                def n = e.name
                if (e.directory || !(n == 'classes.jar' || n == 'R.txt' || n == 'AndroidManifest.xml'
                        || n.startsWith('res/') || n.startsWith('assets/'))) return
                def out = new File(dir, n)
                out.parentFile.mkdirs()
                out.withOutputStream { o -> o << zip.getInputStream(e) }
            }
        }
        done.text = ''
    }
    def jar = new File(dir, 'classes.jar')
    if (!jar.exists()) {
        new java.util.zip.ZipOutputStream(new FileOutputStream(jar)).close()
    }
    a.file = jar
    a.artifactHandler = jarHandler
}
