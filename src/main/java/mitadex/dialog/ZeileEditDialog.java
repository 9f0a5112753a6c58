/*
 * Modal dialog that collects one bezeichnung and stores it as a row in the controller's data under
 * RoomCategoryPanel.tableId, then hands that row to the given IListener. The constructor builds
 * the widgets, ignores the row passed in, and lets doSprach set the texts and reserve an id from a
 * fresh controller.newDto(). save is reached from the save button or from feldeGeaendert with code
 * 0. It validates, builds a second dto carrying the reserved id, adds it, notifies the listener
 * and hides the dialog. A later save on the same instance finds zeile set and updates that row
 * instead.
 */
package mitadex.dialog;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmDialog;
import tmtemplate.tmUtils.TmListenersInterface;

/**
 * interne Klasse, die aufgerufen werden muss um eine neue Zeile in RoomCategoryPanel zu erzeugen; der listener
 * sollte entsprechend implementiert worden sein
 */
public final class ZeileEditDialog
	extends JDialog
	implements TmListenersInterface {

	private Controller controller;
	private DataboxZeile zeile;
	/**
	 * Reserved once in doSprach. save copies it into the row it creates, so the stored row carries
	 * the id obtained when the dialog opened.
	 */
	private int id;
	private IListener listener;
	private boolean initialisiert = false;
        private JButton cancelButton;
        private JButton saveButton;
        private JLabel bezeichnungLabel;
        private JPanel panel;
        private JTextField bezeichnungField;

	// <editor-fold defaultstate="collapsed" desc="Methoden">
	public ZeileEditDialog(Controller controller, DataboxZeile zeile, IListener listener) {
		// true makes the dialog modal. Its owner is whatever controller.getGui() returns.
		super(controller.getGui(), true);
                // initComponents does not use controller, so it can run first. doSprach reads
                // controller and zeile, so it runs after both are assigned.
                initComponents();
		this.controller = controller;
		// die uebergebene Zeile wird nicht uebernommen, es wird immer eine neue Zeile angelegt
		this.zeile = null;
		this.listener = listener;
		TmDialog.setEscListener(this);
		TmDialog.setDialogPosition(this);
		doSprach();
	}

        private void initComponents() {
            cancelButton = new JButton();
            saveButton = new JButton();
            panel = new JPanel();
            bezeichnungLabel = new JLabel();
            bezeichnungField = new JTextField();
            // Closing the window disposes it, while the cancel and save paths only hide it with
            // setVisible(false).
            setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

            // Both images must be on the classpath. If one is missing, getResource returns null
            // and the ImageIcon cannot be built.
            cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
            cancelButton.setText("Abbrechen");
            cancelButton.addActionListener(new CancelListener(this));

            saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
            saveButton.setText("Speichern");
            saveButton.addActionListener(new SaveListener(this));

            bezeichnungLabel.setText("Bezeichnung:");

            bezeichnungField.setText("jTextField1");

            GroupLayout panelLayout = new GroupLayout(panel);
            panel.setLayout(panelLayout);
            panelLayout.setHorizontalGroup(
                panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(bezeichnungLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(bezeichnungField)
                    .addContainerGap())
            );
            panelLayout.setVerticalGroup(
                panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(bezeichnungLabel)
                        .addComponent(bezeichnungField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );

            GroupLayout layout = new GroupLayout(getContentPane());
            getContentPane().setLayout(layout);
            // The leading container gap (minimum 143, growing without bound) pushes the two
            // buttons to the right edge, and panel spans the full width.
            layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap(143, Short.MAX_VALUE)
                    .addComponent(saveButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(cancelButton)
                    .addContainerGap())
                .addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            );
            // The stretchable gap between panel and buttons keeps the buttons at the bottom when
            // the dialog grows taller.
            layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(cancelButton)
                        .addComponent(saveButton))
                    .addContainerGap())
            );

            // The size is computed from the placeholder texts. Longer texts set later by doSprach
            // do not resize the window.
            pack();
        }// </editor-fold>

	private void doSprach() {
		bezeichnungLabel.setText(controller.s("bezeichnung") + ":");
		cancelButton.setText(controller.s("abbrechen"));
		saveButton.setText(controller.s("speichern"));
		// In the constructor zeile is always null here, so the title comes from key "anlegen".
		if (zeile == null) {
			setTitle(controller.s("anlegen"));
		} else {
			setTitle(controller.s("aendern"));
		}
		// erst mal alles zuruecksetzen, dann die eigentlichen Werte setzen
		bezeichnungField.setText("");
		if (zeile == null) {
			// newDto is called only to obtain an id. That dto itself is not stored anywhere.
			id = controller.newDto().getId();
		} else {
			id = zeile.getId();
			// Column 2 holds the bezeichnung, the same column writeFieldsToZeile writes.
			bezeichnungField.setText(zeile.get(2));
		}
		initialisiert = true;
	}

	private void writeFieldsToZeile() {
		// Requires zeile to be non-null. save assigns it before calling this method.
		zeile.set(2, bezeichnungField.getText());
	}

	private boolean checkInput() {
		FehlerMeldungController fe = new FehlerMeldungController(controller);
		// The empty check on bezeichnungField is delegated to FehlerMeldungController, which also
		// collects the message shown below.
		fe.checkGuiStringLeer(bezeichnungField, controller.s("bezeichnung"));
		if (fe.istFehlerhaft()) {
			fe.showFehlermeldung();
			return false;
		}
		return true;
	}

	public final boolean isFormInitialisiert() {
		return initialisiert;
	}

	public final void feldeGeaendert(int code) {
		// Only code 0 triggers save. Every other code is ignored.
		if (code == 0) {
			save();
		}
	}

	@SuppressWarnings("unchecked")
	final void save() {
		// daten in objekt schreiben
		if (!checkInput()) {
			return;
		}
		if (zeile == null) {
			// erzeuge neues Objekt
			zeile = controller.newDto();
			zeile.setId(id);
			writeFieldsToZeile();
			controller.getData().add(RoomCategoryPanel.tableId, zeile);
		} else {
			writeFieldsToZeile();
			// Reached only on a later save by the same instance, when zeile already holds the row
			// added by the first save.
			controller.getData().updateTabelle(RoomCategoryPanel.tableId, zeile);
		}
		// Called only after the data has been changed, so listener must be non-null at this point.
		listener.updateListener(zeile);
		setVisible(false);
	}
	// </editor-fold>
}
