package com.valbeza.JExpress.Installer;

import com.valbeza.io.Log;
import com.valbeza.util.PropertyList;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * The install step: copies the files on a thread of its own while showing the progress, then
 * moves on.
 */
public class InstallPanel extends StatusPanel implements Runnable
{
    private final JProgressBar progressBar;

    public void setActive(boolean active)
    {
        if (active) {
            // Every StatusPanel built after this one took the shared status labels: take them back.
            removeAll();
            add(StatusPanelLayout.getPanel());
            add(progressBar);
            revalidate();
            initPanel(getLocalizedString("Installing"), getPropertyList().getProperty("packageName", ""));
            startProgressBar();
            new Thread(this, "install").start();
        }
    }

    public void run()
    {
        try {
            JExpressInstaller.getInstaller().installFiles(this);
            stopProgressBar();
            showNextPanel();
        }
        catch (final Throwable e) {
            stopProgressBar();
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    JExpressInstaller.getInstaller().installFailed(e);
                }
            });
        }
    }

    public String getName()
    {
        return "InstallPanel";
    }

    public InstallPanel(PropertyList properties, Log errorLog)
    {
        super(properties, errorLog);
        progressBar = StatusProgressBar.getProgressBar();
        add(progressBar);
    }
}
