package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChart;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JFrame;

/**
 * The applet of test.html: a chart built from the page's PARAMs. No applet viewer runs here, so
 * host() plays the viewer with a stub serving the PARAMs of a map (names ignore case, as in a page).
 */
public class ChartAppletExample extends Applet {
	JCChart chart;

	public void init() {
		setLayout(new BorderLayout());
		chart = JCChartAppletFactory.makeChartApplet(this, "chart");
		add(chart);
	}

	static ChartAppletExample host(Map params) {
		Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		p.putAll(params);
		// the chart only asks whether there is a context
		AppletContext context = (AppletContext) Proxy.newProxyInstance(AppletContext.class.getClassLoader(),
				new Class<?>[] {AppletContext.class}, (proxy, method, args) -> null);
		ChartAppletExample applet = new ChartAppletExample();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public String getParameter(String name) { return p.get(name); }
			public AppletContext getAppletContext() { return context; }
			public void appletResize(int width, int height) {}
		});
		applet.init();
		return applet;
	}

	/** Shows the applet of the given page, test.html by default (run in 002_jclass). */
	public static void main(String[] args) {
		String page = JCFileAccessor.readFile(args.length > 0 ? args[0] : "test.html");
		JFrame frame = new JFrame("Applet host");
		frame.add(host(JCBaseAccessor.parseParams(page)));
		frame.setSize(500, 350);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}
}
