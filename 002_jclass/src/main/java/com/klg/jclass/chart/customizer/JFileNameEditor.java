/*
 * A property-page editor for a file path: a text field holding the file name, beside Load and Save
 * buttons that open AWT file dialogs. init must run before the buttons or setValue are used,
 * because it builds the field and buttons and registers this object as their listener. Dialog
 * results and edits in the field update the shared directory, file and loadOrSave state. They then
 * notify registered PropertyChangeListeners with getValue, the directory and file joined together.
 * lastDirectory holds the last directory seen, so a dialog that returns the same directory and
 * name fires nothing.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.util.swing.JCIconCreator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;
import java.io.FilenameFilter;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;

public
class JFileNameEditor extends JPropertyPage implements
		ActionListener,
		PropertyEditor {

	public JFieldEditor nameField;
	public JButton	   loadButton;
	public JButton	   saveButton;

	protected FileDialog loadDialog = null;
	protected FileDialog saveDialog = null;

	/**
	 * directory and file hold the latest dialog result; file is also set by edits in the name
	 * field. Both start null.
	 */
	private String		 directory;
	/**
	 * Each dialog's directory is compared with this to decide whether anything changed; setValue
	 * also sets it from the path before the last slash.
	 */
	private String		 lastDirectory = new String(""); 
	private String		 file;
	/**
	 * True after a load or a field edit, false after a save; exposed through getLoadOrSave.
	 */
	private boolean		loadOrSave = true;
	/**
	 * Created lazily by addPropertyChangeListener, and every fire site checks it for null, so an
	 * editor with no listeners fires nothing.
	 */
	protected PropertyChangeSupport changeSupport4 = null;
	private FilenameFilter	   filter;

	// Load/Save button icons
	private static String[] loadIconPixels = {
			"                    ",
			"           ddd      ",
			"          d   d d   ",
			"               dd   ",
			"   ...        ddd   ",
			"  .ccc.......       ",
			"  .ggggggggg.       ",
			"  .ggggggggg.       ",
			"  .gggg...........  ",
			"  .ggg.bbbbbbbbb.   ",
			"  .gg.bbbbbbbbb.    ",
			"  .g.bbbbbbbbb.     ",
			"  ..bbbbbbbbb.      ",
			"  ...........       ",
			"                    ",
			"                    " };

	private static String[] saveIconPixels = {
			"                    ",
			"  dddrrrrrrrrrrddd  ",
			"  dcdrrrrrrrrrrdcd  ",
			"  dddccccccccccddd  ",
			"  dddcc.c..c.ccddd  ",
			"  dddccccccccccddd  ",
			"  dddcc...c..ccddd  ",
			"  dddccccccccccddd  ",
			"  dddcc..c.c.ccddd  ",
			"  ddddccccccccdddd  ",
			"  dddddddddddddddd  ",
			"  ddddaaaaaaaadddd  ",
			"  dddda..aaaaadddd  ",
			"  dddda..aaaaadddd  ",
			"  dddda..aaaaadddd  ",
			"   ddda..aaaaadddd  ",
			"    dddddddddddddd  ",
			"                    " };

	public
	void	actionPerformed(ActionEvent ev) {
		Object src = ev.getSource();
		if (fastPath) {
		} else {
			// Events whose source is not a JButton are ignored.
			if ( !(ev.getSource() instanceof JButton) ) {
				return;
			}

			src = ev.getSource();
		}

		JButton component = (JButton) src;

		if (fastPath) {
		} else {

			if ( (component == loadButton) ) {
				if (fastPath) {
				} else {
					// The dialog is created on the first click and reused; configureDialog resets
					// its file pattern from the field text on every click.
					if ( loadDialog == null ) {
						loadDialog = new FileDialog(getDialogFrame(),
								JCustomizerBundle.string(
								"com.klg.jclass.chart.customizer.Key35"),
								FileDialog.LOAD);
					} else {
					}

					configureDialog(loadDialog, nameField.textField.getText());
				}

				// FileDialog is modal, so the next lines run only after the user picks or cancels;
				// on cancel getDirectory and getFile return null.
				loadDialog.show();

				directory = loadDialog.getDirectory();
				file = loadDialog.getFile();
				loadOrSave = true;

				boolean changed = false;

				if (fastPath) {
				} else {
					if (fastPath) {
					} else {
						// A change counts only if the directory is non-empty and differs from
						// lastDirectory. For example, "/tmp/" after "/home/" sets changed, while
						// "/tmp/" again does not.
						if ((directory != null) && (directory.equals("") == false)) {
							if (fastPath) {
							} else {
								if (lastDirectory.equals(directory) == false) {
									lastDirectory = new String(directory);
									changed = true;
								} else {
								}
							}
						} else {
						}
					}

					if (fastPath) {
					} else {
						if (file == null) {
						} else {
							if((file.equals("")) == false)  {
								if (fastPath) {
								} else {
									// Copying the chosen name into the field also counts as a
									// change when it differs from the current text.
									if ((nameField.textField.getText().equals(file)) == false) {
										nameField.textField.setText(file);
										changed = true;
									} else {
									}
								}
							} else {
							}
						}
					}
					if ( changed ) {
						// With a null old value PropertyChangeSupport always delivers the event,
						// here under an empty property name.
						if (changeSupport4 != null) changeSupport4.firePropertyChange( "", null, getValue() );

						if (fastPath) {
						} else {
							// Returning here keeps a load click from falling into the save branch
							// below.
							return;
						}
					} else {
						return;
					}
				}
			} else {
			}
		}

		int changed = 0;

		if (fastPath) {
		} else {
			if ( component == saveButton ) {
				if (fastPath) {
				} else {
					if (saveDialog == null) {
						saveDialog = new FileDialog(getDialogFrame(),
								JCustomizerBundle.string(
								"com.klg.jclass.chart.customizer.Key36"),
								FileDialog.SAVE);

						// Only on first creation: a field text containing '*' is preset as the
						// save dialog's file pattern.
						String str = nameField.textField.getText();
						int wild = str.indexOf('*');

						if (fastPath) {
						} else {
							if (wild >= 0) {
								saveDialog.setFile(str);
							} else {
							}
						}
					} else {
					}

					configureDialog(saveDialog, nameField.textField.getText());
				}

				saveDialog.show();

				directory = saveDialog.getDirectory();
				file = saveDialog.getFile();
				loadOrSave = false;

				if (fastPath) {
				} else {
					if (fastPath) {
					} else {
						if (fastPath) {
						} else {
							if ( (directory != null) && (directory.equals("") == false) ) {
								if (fastPath) {
								} else {
									if ( lastDirectory.equals(directory) == false ) {
										lastDirectory = new String(directory);
										changed = 1;
									} else {
									}
								}
							} else {
							}
						}
					}

					if ( file == null ) {
					} else {
						if ((file.equals("")) == false) {
							if (fastPath) {
							} else {
								if ((nameField.textField.getText().equals(file)) == false) {
									nameField.textField.setText(file);
									changed = 1;
								} else {
								}
							}
						} else {
						}
					}
				}

				// Uses the same change test as the load branch, with an int flag in place of the
				// boolean.
				if (changed != 0 && changeSupport4 != null) {
					changeSupport4.firePropertyChange("", null, getValue());
				}
			} else {
			}
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (fastPath) {
		} else {
			if (changeSupport4 == null) {
				changeSupport4 = new PropertyChangeSupport(this);
			}
		}

		// The lazy creation above must come first, because the support object is null until a
		// listener is added.
		changeSupport4.addPropertyChangeListener(listener);
	}

	public String getAsText() {
		return (String) getValue();
	}

	public Component getCustomEditor() {
		return null;
	}

	public String getDirectory() {
		return directory;
	}

	public String getFile() {
		return file;
	}

	public String getJavaInitializationString() {
		return getAsText();
	}

	public boolean getLoadOrSave() {
		return loadOrSave;
	}

	public static String getPageName() {
		return "JFileNameEditor";
	}

	public static String getPageTitle() {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key37");
	}

	public String[] getTags() {
		return null;
	}

	public Object getValue() {
		// Joins directory and file with no separator, e.g. "/tmp/" and "a.gif" give "/tmp/a.gif".
		// A null part becomes the text "null".
		return new StringBuffer(String.valueOf(directory)).append(file).toString();
	}

	public void init() {
		super.init();

		setToolTipText(getPageTitle());
		setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
		nameField = new JFieldEditor("", 12);
		nameField.setBackground(paleGray);
		// Edits in the field come back to this editor through propertyChanged.
		nameField.addPropertyChangeListener(this);
		add(nameField);
		loadButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key33") ,
				new ImageIcon(createLoadIcon(this))
				); 
		loadButton.addActionListener(this);
		add(loadButton);
		saveButton = new JButton( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key34"),
				new ImageIcon(createSaveIcon(this))
				); 
		saveButton.addActionListener(this);
		add(saveButton);
	}

	public boolean isPaintable() {
		return false;
	}

	public static
	void	main(String argv[]) {
		JFrame frame = null;

		try {
			// Falls back to a plain JFrame when the customizer frame class cannot be instantiated.
			frame = (JFrame)
		Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
		} catch ( Exception e ) {
			System.out.println( e );
			frame = new JFrame();
		}

		frame.setTitle( getPageTitle() );

		JFileNameEditor fileNameEditor = new JFileNameEditor(); 
		// init has not run yet, so nameField is null and this setBackground call does nothing.
		fileNameEditor.setBackground(Color.lightGray);
		fileNameEditor.init();

		frame.getContentPane().add( fileNameEditor );
		frame.pack();

		Dimension fileNameEditorSize = fileNameEditor.getPreferredSize();

		// Pads the preferred size by 200 by 100 pixels to leave room around the editor.
		frame.setSize(fileNameEditorSize.width +200, fileNameEditorSize.height + 100);
		frame.show();
	}

	static
	Image	createLoadIcon(java.awt.Component c) {
		JCIconCreator icons = new JCIconCreator(loadIconPixels[0].length(),
				loadIconPixels.length);
		icons.setColor('.', new Color(0x00000000)); // black
		icons.setColor('g', new Color(0x0000ff00)); // green
		icons.setColor('b', new Color(0x00848400)); // olive
		icons.setColor('c', new Color(0x00ffffff)); // white
		icons.setColor('d', new Color(0x000000ff)); // blue
		icons.setPixels(loadIconPixels);
		return icons.getIcon().getImage();
	}

	static Image createSaveIcon(java.awt.Component c) {
		JCIconCreator icons = new JCIconCreator(saveIconPixels[0].length(),
				saveIconPixels.length);
		icons.setColor('.', new Color(0x00000000)); // black
		icons.setColor('b', new Color(0x00848400)); // olive
		icons.setColor('c', new Color(0x00ffffff)); // white
		icons.setColor('d', new Color(0x000000ff)); // blue
		icons.setPixels(saveIconPixels);
		return icons.getIcon().getImage();
	}

	public
	void	paintValue(Graphics gfx, Rectangle box) {
	}

	public
	void	propertyChanged(Object source, Object value) {
		boolean changed = false;
		Object src = source;
		if (fastPath) {
		} else {
			// Only changes from nameField are handled; a non-String value still marks a change but
			// leaves file as it was.
			if ( source != nameField ) {
			} else {
				src = value;

				if (fastPath) {
				} else {
					if (src instanceof String) {
						file = (String)value;
					} else {
					}

					loadOrSave = true;
					changed = true;
				}
			}
		}

		// Fires with a null old value, so listeners hear of every field edit.
		if (changed && changeSupport4 != null) {
			changeSupport4.firePropertyChange("", null, getValue());
		}
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (fastPath) {
		} else {
			if (changeSupport4 == null) {
				return;
			}

			changeSupport4.removePropertyChangeListener(listener);
		}
	}

	public void setAsText(String text) throws IllegalArgumentException {
		setValue(text);
	}

	public void setBackground(Color color) {
		if (fastPath) {
		} else {
			// Before init creates nameField the call is a no-op. The page's own background is not
			// set here, only the field's.
			if (nameField == null) {
				return;
			}

			nameField.setBackground(color);
		}
	}

	// Presets the dialog's file name from the given text: a wildcard
	// pattern is used as is, otherwise its extension becomes "*.ext".
	private void configureDialog(FileDialog dialog, String str) {
		// An empty text first gets "*". The searches below then find neither '*' nor '.', so "*"
		// stays.
		if (str == null || str.equals("")) {
			dialog.setFile("*");
		} else {
		}

		int wild = str.indexOf('*');

		if (fastPath) {
		} else {
			if (wild >= 0) {
				dialog.setFile(str);

				if (fastPath) {
				} else {
					return;
				}
			} else {
			}

			// With no '*', the last dot picks the extension. For example, "data.txt" has its dot
			// at index 4, which gives "*.txt"; "*.dat" is used as is.
			wild = str.lastIndexOf('.');
		}

		int dot = wild;

		if (dot < 0) {
		} else {
			dialog.setFile("*" + str.substring(dot));
		}
	}

	public void setValue(Object object) {
		Object obj = object;
		if (fastPath) {
		} else {
			if ((obj instanceof String) == false) {
				return;
			}
			obj = object;
		}

		String str = (String)obj;
		// "/home/x/a.dat" has its last slash at 7, so lastDirectory becomes "/home/x" and the
		// field gets "a.dat". A leading-only slash (index 0) or no slash leaves lastDirectory
		// unchanged.
		int slash = str.lastIndexOf('/');

		if (slash > 0) {
			lastDirectory = new String(str.substring(0, slash));
		} else {
		}

		// With no slash, lastIndexOf gives -1, so substring(0) passes the whole string.
		nameField.setValue(str.substring(slash + 1));
	}

	public boolean supportsCustomEditor() {
		return false;
	}

}
