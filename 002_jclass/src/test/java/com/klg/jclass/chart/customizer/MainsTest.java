/*
 * Finds every top-level class beside ChartCustomizer that declares a static main. It runs each one
 * on the event thread and paints the windows it opens into an off-screen image. Failures from the
 * call, from painting and from exceptions escaping on other threads are collected with their root
 * cause, so one broken main does not stop the rest. The test fails if fewer than 50 mains are
 * found or if any of them failed.
 */
package com.klg.jclass.chart.customizer;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class MainsTest {

    /** Runs main on the event thread, then paints every window it showed. */
    private static void openAndPaint(Method main) throws Exception {
        PageKit.onEdt(() -> {
            try {
                // A null receiver suits a static method. The cast to Object passes the empty array
                // as the one argument rather than as the varargs array.
                main.invoke(null, (Object) new String[0]);
                for (Window w : Window.getWindows()) {
                    if (w.isShowing()) {
                        // printAll draws the whole component tree into the image, so paint errors
                        // surface here without a visible screen.
                        w.printAll(new BufferedImage(w.getWidth(), w.getHeight(),
                                BufferedImage.TYPE_INT_RGB).getGraphics());
                    }
                }
            } catch (Exception e) {
                // Checked exceptions cannot leave a Runnable, so they are wrapped. invokeAndWait
                // then hands the failure back to the caller, where the root cause is dug out.
                throw new RuntimeException(e);
            }
        });
        // This runs after the event thread work has finished, because invokeAndWait blocks until
        // then.
        if (Arrays.stream(Window.getWindows()).noneMatch(Window::isShowing)) {
            throw new AssertionError("no window shown");
        }
    }

    @Test
    void customizerAndPageMainsOpenWithoutError() throws Exception {
        // Turns the class file's location into its directory. This needs the classes to sit in a
        // plain directory, since a jar entry URI cannot become a File.
        File dir = new File(ChartCustomizer.class.getResource("ChartCustomizer.class").toURI()).getParentFile();
        List<Method> mains = new ArrayList<>();
        for (String name : dir.list()) {
            // Inner and anonymous classes, whose names hold a dollar sign, are skipped.
            if (!name.endsWith(".class") || name.contains("$")) continue;
            Class<?> c = Class.forName("com.klg.jclass.chart.customizer." + name.replace(".class", ""));
            try {
                Method m = c.getDeclaredMethod("main", String[].class);
                if (Modifier.isStatic(m.getModifiers())) mains.add(m);
            } catch (NoSuchMethodException e) {
                // not a page with a demo
            }
        }
        assertTrue(mains.size() >= 50, "mains found: " + mains.size());

        List<String> failed = new ArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions escaping on other threads, such as the event thread, are recorded as failures
        // instead of lost. The old handler is restored in the finally block.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> failed.add("event thread: " + e));
        try {
            for (Method main : mains) {
                try {
                    openAndPaint(main);
                } catch (Throwable t) {
                    Throwable cause = t;
                    while (cause.getCause() != null) cause = cause.getCause();
                    // The innermost cause is reported, since reflection and invokeAndWait wrap the
                    // real error.
                    failed.add(main.getDeclaringClass().getSimpleName() + ": " + cause);
                } finally {
                    // Windows are disposed after each main, pass or fail, so the next "no window
                    // shown" check sees only its own windows.
                    PageKit.disposeWindows();
                }
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        assertTrue(failed.isEmpty(), "failed mains: " + failed);
    }
}
