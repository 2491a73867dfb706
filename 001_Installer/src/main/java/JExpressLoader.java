import com.valbeza.JExpress.Installer.JExpressInstallerApp;

/**
 * Started by load through its main method, with the arguments [-a] URL [-q dir] [-p params].
 */
public class JExpressLoader
{
    public static void main(String[] args)
    {
        new JExpressInstallerApp(args);
    }
}
