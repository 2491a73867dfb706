/*
 * Builds a customizer page with a tree outline on the west and a detail property page in the
 * center, and pushes the user data of the selected tree node into the detail page. getOutlineDesc
 * supplies a two-slot descriptor: slot 0 names the detail page class, which is loaded by
 * reflection, and slot 1 names a framed add/remove dialog, which the Add and Edit buttons open.
 * The dialog is loaded on the first button press and reused after that. The page listens to the
 * dialog's property changes and calls setObject() to refresh after each one. init must run before
 * the other methods, because it creates the tree, the buttons and the detail page.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCCustomizerPage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public class OutlinedPropertyPage extends JPropertyPage
                                  implements TreeSelectionListener,
                                             ActionListener {

  protected JPropertyPage detailPage = null;
  /**
   * Stays null until the first button press, and stays null after that if loading the dialog
   * fails.
   */
  protected JAddRemoveDialog addRemoveDialog = null;
  protected JLabel titleLabel = null;
  protected JCustomTree tree = null;
  protected JButtonUserData addButton;
  protected JButtonUserData editButton;
  /**
   * Indexes into every descriptor array: slot 0 holds the detail page class name, slot 1 holds the
   * dialog page name or null.
   */
  private static int nameIndex = 0;
  private static int dataIndex = 1;
  /**
   * With a null dialog name, init disables both Add and Edit.
   */
  protected static String[] outlineDesc = {
    "PropertyPage",
    null,
  };
  protected static String[] chartLabelDesc = {
    "ChartLabelTabs",
    "JChartLabelDialog",
  };
  protected static String[] axisDesc = {
    "AxisCustomizer",
    "JCAxisDialog",
  };
  protected static String[] dataViewDesc = {
    "DataViewCustomizer",
    "ChartDataViewDialog",
  };
  protected static String[] dataViewDataDesc = {
    "DataViewDataPage",
    null
  };
  protected static String[] dataStyleDesc = {
    "DataStyleTabs",
    null,
  };

  /**
   * Makes the first initSelection call expand the tree even when selectRoot is false.
   */
  private boolean firstTime = true;

  public void actionPerformed(ActionEvent e) {
    Object source;

    source = e.getSource();
    if (!(source instanceof JButtonUserData)) {
      return;
    }
  
    source = e.getSource();
    JButtonUserData ubo = (JButtonUserData)source;
    // The dialog name comes from the pressed button's user data; on a load failure only that
    // button is disabled.
    if (addRemoveDialog == null) {
      String pageName = (String)ubo.getUserData();
      if (pageName == null) {
        return;
      }
      try {
        // Any Throwable from getFramedPage, including a failed cast, counts as a failed load.
        addRemoveDialog = (JAddRemoveDialog)getFramedPage(pageName);
      } catch (Throwable t) {
        addRemoveDialog = null;
      }
      if (addRemoveDialog == null) {
        JCCustomizerPage.showError(pageName + " " + JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key6") + ".");
        ubo.setEnabled(false);
      } else {
        // Registers this page so propertyChanged can refresh it after the dialog changes
        // something.
        addRemoveDialog.addPropertyChangeListener(this);
      }
    }

    if (addRemoveDialog == null) {
      return;
    }

    // The model is reset on every press, so the dialog always works on the page's current object.
    addRemoveDialog.setModel( getObject() );
    JFrame frame = (JFrame)JCCustomizerPage.getFrame(addRemoveDialog);
    
    if (ubo == editButton) {
      addRemoveDialog.setObject( getSelectedData() );
      frame.setTitle( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key135") + " " + getItemName() );
      addRemoveDialog.setMode( JAddRemoveDialog.MODE_REMOVE );
    } else if (ubo == addButton) {
      try {
        // Add needs a no-arg instance of the detail object's class; if that fails, only an error
        // title is set and the mode is left unchanged.
        Object data = detailPage.getObject().getClass().newInstance();
        addRemoveDialog.setObject( data );
        frame.setTitle( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key133") + " " + getItemName() );
        addRemoveDialog.setMode( JAddRemoveDialog.MODE_ADD );
      } catch (Throwable t) {
        frame.setTitle( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key2") + " " + getItemName() );
      }
    }
    // The frame is shown on every path that gets here, even when the source matched neither
    // button.
    frame.show();
  }

  public String getItemName() {
    Object o = detailPage.getObject();
    if (o == null) {
      return null;
    }
    String name = o.getClass().getName();
    if (name == null) {
      return null;
    }
    // Keeps the simple class name, so "a.b.Foo" becomes "Foo"; a name with no dot keeps the whole
    // name, since lastIndexOf returns -1.
    name = name.substring( name.lastIndexOf(".")+1 );
    return name;
  }

  public String[] getOutlineDesc() {
    return outlineDesc;
  }

  public static String getPageName() {
    return "OutlinedPropertyPage";
  }

  public static String getPageTitle() {
    return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key138") + " "
           + JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83");
  }

  public Object getSelectedData() {
    JCustomNode selectedNode = tree.getSelectedNode();

    if (selectedNode == null) {
      return null;
    }
    return selectedNode.getUserData();
  }

  public void init() {
    super.init();
    setToolTipText(getPageTitle());
    setLayout(new BorderLayout());

    String[] outlineDescs = getOutlineDesc();
    JPanel westPanel;
    if (outlineDescs != null) {
      // The tree is created only once, so a repeated init does not register the selection listener
      // twice.
      if (tree == null) {
        tree = new JCustomTree( new JCustomNode() );
        tree.addTreeSelectionListener(this);
      }
    }
    westPanel = new JPanel();
    westPanel.setBorder(BorderFactory.createEmptyBorder(0, 4, 2, 2));
    westPanel.setLayout(new BorderLayout());
    titleLabel = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key138")+":");
    titleLabel.setVerticalAlignment(SwingConstants.BOTTOM);
    titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
    titleLabel.setFont(new Font("TimesRoman", Font.BOLD, 14));
    titleLabel.setForeground(Color.darkGray);
    westPanel.add(titleLabel, "North");
    westPanel.add(new JScrollPane(tree), "Center");
    JPanel ap = new JPanel();
    ap.setLayout(new GridLayout(2, 1));
    addButton = new JButtonUserData(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key133"));
    // Both buttons carry the dialog name that actionPerformed reads when it loads the dialog.
    addButton.setUserData(outlineDescs[dataIndex]);
    addButton.addActionListener(this);
    ap.add(addButton);
    editButton = new JButtonUserData(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key135"));
    editButton.setUserData(outlineDescs[dataIndex]);
    editButton.addActionListener(this);
    ap.add(editButton);
    westPanel.add(ap, "South");
    if (outlineDescs[dataIndex] == null) {
      addButton.setEnabled(false);
      editButton.setEnabled(false);
    }

    add(westPanel, "West");
    detailPage = null;
    // Try the page inside the customizer package, then the plain class name,
    // and fall back to a default page that shows the name.
    try {
      try {
        String packageName = JPropertyPage.customizerPackage + "."
                             + outlineDescs[nameIndex];
        detailPage = (JPropertyPage)Class.forName(packageName).newInstance();
        detailPage.init();
      } catch (Exception e) {
        detailPage = (JPropertyPage)Class.forName(outlineDescs[nameIndex]).newInstance();
        detailPage.init();
      }
    } catch (Exception e) {
      detailPage = new DefaultPropertyPage();
      detailPage.init();
      // The fallback page is given the class name string as its object to display.
      detailPage.setObject( outlineDescs[nameIndex] );
    } finally {
      add(detailPage, "Center");
    }
  }

  public void initSelection(boolean selectRoot) {
    // The old path is captured before tree.initSelection changes the selection, so the fired event
    // reports both paths.
    TreePath oldPath = tree.getSelectionPath();
    boolean extendTree = false;

    if (selectRoot) {
      extendTree = true;
    }
    else {
      extendTree = firstTime;
    }
    
    tree.initSelection(extendTree);

    if (firstTime) {
      firstTime = false;
    }
    // Firing the event by hand makes valueChanged push the selected data into the detail page even
    // when the selection did not change.
    tree.fireValueChanged(new TreeSelectionEvent(tree, tree.getSelectionPath(),
            true, oldPath, tree.getSelectionPath()));
  }

  /**
   * Opens the page on its own: it tries the custom frame class by reflection, falls back to a
   * plain JFrame, and sizes the frame to the preferred size plus 200 by 100.
   */
  public static void main(String[] args) {
    JFrame frame;


    try {
      frame = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
    } catch (Exception e) {
      System.out.println(e);
      frame = new JFrame();
    }

    frame.setTitle(getPageTitle());
    OutlinedPropertyPage page = new OutlinedPropertyPage();
    page.setBackground(Color.lightGray);
    page.init();
    frame.getContentPane().add(page);
    frame.pack();
    Dimension d = page.getPreferredSize();
    frame.setSize(d.width + 200, d.height + 100);
    frame.show();
  }

  public void propertyChanged(Object sender, Object data) {
    if (sender == addRemoveDialog) {
      if (addRemoveDialog.getMode() == JAddRemoveDialog.MODE_REMOVE
          || addRemoveDialog.getMode() == JAddRemoveDialog.MODE_ADD) {
        // adding and removing refresh the page the same way
      }
      // Every notification from the dialog reloads the page, whatever the mode.
      setObject();
    }
  }

  public String reduceText(String text) {
    // The default limit is 10 characters.
    return reduceText(text, 10); 
  }
 
  // Drops everything between '<' and '>' and shortens the rest to the given length.
  public String reduceText(String text, int length) {
    StringBuffer buffer = new StringBuffer();
    // With returnDelims true, '<' and '>' arrive as their own tokens; for example "a<b>c" yields
    // a, <, b, >, c and the result is "ac".
    StringTokenizer t = new StringTokenizer(text, "<>", true);
    boolean done = false;
    int tagCount = 0;
    
    while (!done) {
      if (t.hasMoreTokens()) {
        String token = (String)t.nextToken();
        if (token.charAt(0) == '<') {
          // tagCount is a flag, not a depth: a nested '<' does not deepen it, and the first '>'
          // ends the skipping.
          tagCount = 1; 
          continue;
        } else if (token.charAt(0) == '>') {
          tagCount = 0;
          continue;
        }
        if (tagCount != 0) {
          continue;
        }          
        buffer.append(token);
      } else {
        done = true;
      }
    }
    
    // With length 10, a 12-character result becomes its first 7 characters plus "...", which is 10
    // characters long.
    if (buffer.length() > length) {
      // Math.max keeps the substring end from going negative, so a length of 2 or less gives only
      // "...".
      return buffer.toString().substring(0, Math.max(0, length - 3)) + "...";
    } else {
      return buffer.toString();
    }
  }  

  /**
   * With a name, inserts one child carrying o at startIndex and returns. With a null name, removes
   * every child from startIndex to the end, going backward so the lower indexes stay valid: 5
   * children and startIndex 2 removes 4, 3, then 2.
   */
  public void setNode(JCustomNode node, String name, int startIndex, Object o) {
    int size = node.getChildCount();
    if (name != null) {
      JCustomNode child = tree.addNode(node, name, startIndex);
      child.setUserData(o);
      return;
    } else if (node.children() == null) {
      return;
    }
    if (startIndex >= size) {
      return;
    }
    for (int j = size - 1; j > startIndex - 1; j--) {
      tree.removeNode((JCustomNode)node.getChildAt(j));
    }
  }

  /**
   * Does nothing here; the detail page gets its data through tree selection instead.
   */
  public void setObject(Object o) {
  }

  public void valueChanged(TreeSelectionEvent e) {
    Object sender;
    
    sender = e;
    if (sender == null) {
      return;
    }
    
    sender = e.getSource();
    if (!(sender instanceof JTree)) {
      return;
    }
    sender = e.getSource();
    // Ignores selection events from any tree other than this page's own.
    if (sender != tree) {
      return;
    }

    Object o = getSelectedData();
    // Null selection data leaves the detail page showing its previous object.
    if (o != null && detailPage != null) {
      detailPage.setObject(o);
    }
  }
}
