/*
 * Serves as the installer's entry point: main parses the command line into a control URL, a
 * silent-install directory, extra parameters and an applet flag, and passes them to the
 * constructor. The constructor stores them, opens the "errors" log, sets up the Swing look and
 * temp-file cleanup, and starts a thread whose run method loads the class named by
 * getMainClassName by reflection. That class's main is invoked with arguments rebuilt by
 * getInstallerArgs. The static errorLog and appletInstall fields are shared with the static
 * logging and exit helpers, so their behaviour depends on whether the constructor has run yet.
 */
import com.valbeza.JExpress.JExpressConstants;
import com.valbeza.io.Log;
import com.valbeza.io.TempFiles;
import com.valbeza.ui.UiUtilities;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * load starts the installer.
 * It parses the command-line arguments and invokes the main() method
 * of JExpressLoader in a new thread.
 */
public class load implements JExpressConstants, Runnable {
    final static public boolean debugging = false;

    static load loader;

    /**
     * Null until the constructor runs, so logError is a no-op before then.
     */
    static Log errorLog;

    /**
     * Static so that the static exit() can decide whether to end the JVM.
     */
    static boolean appletInstall;

    String controlUrl;
    boolean silentInstall;
    String installDirectory;
    String extraParameters;


    public static void main(String[] args) {

        try {
            statusLog("main started");

            // A missing Swing class here is caught by the NoClassDefFoundError handler at the end
            // of main.
            UiUtilities.setLookAndFeel(); // Make sure we use Swing
            statusLog("Swing is ok");

            // default control file url
            String controlUrl          = "file:///jex.control                                                                         ";

            boolean appletInstaller    = false;
            boolean silentInstall      = false;
            String installDirectory    = "";
            String extraParameters     = "";

            // Get params
            for (int i = 0; i < args.length; i++) {
                String arg = args[i];

                // A lone "-" fails the length test and is taken as the control URL.
                if (arg.startsWith("-") && (arg.length() > 1)) {
                    String flag = arg.substring(1); // remove the leading "-"
                    // All following words up to "-p" or "-a" are joined with single spaces, so a
                    // directory split by the shell is rebuilt, e.g. "-q My Apps -a" gives "My
                    // Apps". If "-p" or "-a" follows immediately, silentInstall stays false.
                    if (flag.equalsIgnoreCase("q")) {
                        i++;
                        if (i < args.length) {

                            while ((i < args.length) && (args[i].equalsIgnoreCase("-p") == false)
                                    && (args[i].equalsIgnoreCase("-a") == false)) {
                                silentInstall = true;

                                installDirectory += (args[i]);
                                installDirectory += ' ';
                                i++;
                            }

                            // need to remove trailing space
                            installDirectory = installDirectory.trim();
                            // let the outer loop handle the flag that ended the list
                            i--;
                        }
                        else {
                            // This runs before any load instance exists, so errorLog is null and
                            // appletInstall is false; errorExit therefore skips the log file and
                            // calls System.exit.
                            errorExit("Expected directory after -q");

                        }
                    }
                    else if (flag.equalsIgnoreCase("p")) {
                        // Unlike -q, a trailing -p with nothing after it is ignored without an
                        // error.
                        i++;

                        if (i < args.length) {

                            while ((i < args.length) && (args[i].equalsIgnoreCase("-q") == false)
                                    && (args[i].equalsIgnoreCase("-a") == false)) {
                                extraParameters += (args[i]);
                                extraParameters += ' ';
                                i++;
                            }

                            // need to remove trailing space
                            extraParameters = extraParameters.trim();
                            // let the outer loop handle the flag that ended the list
                            i--;
                        }
                    }
                    else if (flag.equalsIgnoreCase("a")) {
                        appletInstaller = true;
                    }
                }
                else {
                    // When several non-flag arguments are given, the last one wins.
                    controlUrl = arg;
                }
            }

            // The constructor starts the installer thread, so main returns while that thread keeps
            // running.
            loader = new load(controlUrl, appletInstaller, silentInstall
                    , installDirectory, extraParameters);
        }
        catch (NoClassDefFoundError ncdfe) {
            System.out.println("\nError: You need Swing 1.1 or 1.2 in your classpath to run this program.");
            System.exit(0);
        }
    }

    /**
     * Matches only the exact lowercase prefix "file:".
     */
    public static boolean installingFromFiles(String controlUrl) {
        return controlUrl.startsWith("file:");
    }

    public static void log(String msg) {
        debugLog(msg);

        System.out.println(msg);
    }

    public static void log(Throwable e) {

        e.printStackTrace();
    }

    public static void log(String msg, Throwable e) {
        log(msg);
        log(e);
    }

    /**
     * Write failures are swallowed so that logging can never abort the installer.
     */
    public static void logError(String msg) {
        if (errorLog != null) {
            try {
                errorLog.write(msg);
            }
            catch (Exception e) {}
        }
    }

    public static void logError(Throwable e) {
        e.printStackTrace();
        if (errorLog != null) {
            try {
                errorLog.write(e);
            }
            catch (Exception ne) {}
        }
    }

    public static void logError(String msg, Throwable e) {
        logError(msg);
        logError(e);
    }

    /**
     * Arguments are rebuilt in the order [-a] url [-q dir] [-p params], and each value stays a
     * single element. For example, silent mode with directory "My Apps" gives {url, "-q", "My
     * Apps"}.
     */
    static String[] getInstallerArgs(String controlUrl, boolean appletInstaller, boolean silentInstall
            , String installDirectory, String extraParameters) {

        Vector<String> args = new Vector<>();

        if (appletInstaller) {
            args.addElement("-a");
        }

        args.addElement(controlUrl);

        if (silentInstall) {
            args.addElement("-q");
            args.addElement(installDirectory);
        }

        if (extraParameters.length() > 0) {
            args.addElement("-p");
            args.addElement(extraParameters);
        }

        String[] argArray = new String[args.size()];
        args.copyInto(argArray);

        return argArray;
    }


    public static void exit() {
        statusLog("Exiting");

        if (errorLog != null) {
            errorLog.setLogging(false);
        }

        // In applet mode this only stops logging and returns.
        if (appletInstall == false) {
            // not an applet install, so close the application
            System.exit(0);
        }
    }

    public static void errorExit(String why) {

        logError(why);
        System.err.println(why);
        statusLog("errorExit: " + why);
        UiUtilities.noteError(why);
        exit();
    }


    public static void statusLog(String msg) {
        msg = "load: " + msg;

        debugLog(msg);
    }

    public static void debugLog(String msg) {
    }


    /**
     * Runs on the thread started by the constructor, after all fields have been set.
     */
    public void run() {

        try {
            statusLog("run started");

            loadAndInvokeLoader(controlUrl, appletInstall, silentInstall
                    , installDirectory, extraParameters);
            statusLog("JExpressLoader invoked");
        }
        catch (Exception e) {
            String msg = "Could not load main class \"" + getMainClassName() + '"';
            log(msg, e);
            errorExit(msg);
        }
    }


    // Finds the main class by name and invokes its main() method
    void loadAndInvokeLoader(String controlUrl, boolean appletInstaller, boolean silentInstall
            , String installDirectory, String extraParameters) {
        try {
            // getMethods lists public methods only; the first one named main in the returned array
            // is used, whatever its parameters.
            Class mainClass = Class.forName(getMainClassName());

            Method methods[] = mainClass.getMethods();
            int i = 0;
            while (i < methods.length) {
                if (methods[i].getName().equals("main")) {
                    break;
                }
                i++;
            }

            if (i < methods.length) {
                Method mainMethod = methods[i];
                String[] mainArgs = getInstallerArgs(controlUrl, appletInstaller, silentInstall
                        , installDirectory, extraParameters);

                Object[] methodArgs = new Object[1];
                // Wrapping the String[] in an Object[] makes invoke pass it as the single argument
                // instead of spreading it as varargs.
                methodArgs[0] = mainArgs;
                try {
                    // The null receiver requires main to be static; otherwise invoke throws, and
                    // the outer catch ends the install through errorExit.
                    mainMethod.invoke(null, methodArgs);
                }
                catch (InvocationTargetException ite) {
                    log("Exception in main class \"" + getMainClassName() + '"');
                    log(ite.getTargetException());
                }
            }
            else {
                // The thread then ends without calling exit.
                log("No main() method found");
            }
        }
        catch (Exception e) {
            String msg = "Could not instantiate main class \"" + getMainClassName() + '"';
            log(msg, e);
            errorExit(msg);
        }
    }

    String getMainClassName() {
        String name = "JExpressLoader";
        return name;
    }


    boolean isPatched(String s) {
        return (s.startsWith("Qz") == false);
    }


    public load(String controlUrl, boolean appletInstaller, boolean silentInstall
            , String installDirectory, String extraParameters) {
        statusLog("instantiated");

        this.controlUrl = controlUrl;
        load.appletInstall = appletInstaller;
        this.silentInstall = silentInstall;
        this.installDirectory = installDirectory;
        this.extraParameters = extraParameters;

        // Opened before the thread starts, so failures in run can be written to it.
        errorLog = new Log("errors");
        errorLog.setLogging(true);

        // Always use Swing for errors, etc!
        UiUtilities.setLookAndFeel();

        // Control files are temporary when installing from files
        TempFiles.setCleanupEnabled(installingFromFiles(controlUrl));

        // Started last so that run sees every field assigned above.
        new Thread(this).start();

    }
}
