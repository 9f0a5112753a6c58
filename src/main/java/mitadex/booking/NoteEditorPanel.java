package mitadex.booking;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Editor panel for the internal note of a booking row, which is kept in column 22 of the
 * DataboxZeile.
 */
public final class NoteEditorPanel extends JPanel {

    /**
     * Lokalisierte Bezeichnung der internen Notiz.
     */
    public static String internalNote;

    /**
     * Controller-Objekt.
     */
    private Controller c;

    /**
     * Bezieht sich auf die ausgewählte Zeile
     */
    private DataboxZeile zeile;

    /**
     * Flag, ob der Editor bereits startklar ist.
     */
    private boolean ready = false;

    /**
     * Id der Buchung
     */
    private int bookingId;

    /**
     * Owner-Panel
     */
    private InterfacePanel_Edit editpanel;
    private JScrollPane scrollPane;
    private JTextArea textArea;

    /**
     * Standard-Konstruktor, dem der Controller, das Owner-Panel, die Zeile und die Id der Buchung
     * mitgegeben werden müssen.
     * 
     */
    public NoteEditorPanel(Controller c, ReservationEditPanel caller, DataboxZeile zeile,
            int bookingId) {
        scrollPane = new JScrollPane();

        textArea = new JTextArea();
        textArea.setColumns(20);
        // Uses the text field font so the multi-line area matches the single-line inputs.
        textArea.setFont(UIManager.getFont("TextField.font"));
        textArea.setLineWrap(true);
        textArea.setRows(5);
        textArea.setWrapStyleWord(true);
        scrollPane.setViewportView(textArea);

        GroupLayout groupLayout = new GroupLayout(this);
        setLayout(groupLayout);
        // The scroll pane has container gaps on each side, prefers 376 by 274, and grows without
        // limit in both directions.
        groupLayout.setHorizontalGroup(
                groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(groupLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
                                .addContainerGap()));
        groupLayout.setVerticalGroup(
                groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(groupLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 274, Short.MAX_VALUE)
                                .addContainerGap()));
        this.c = c;
        editpanel = caller;
		this.zeile = zeile;
		this.bookingId = bookingId;

		// The field is static, so every new panel overwrites this label for all instances.
		NoteEditorPanel.internalNote = this.c.s("interne_notiz");
		this.textArea.setText("");
		// A null row leaves the area empty. applyNote writes back to column 22, so both indices
		// must stay the same.
		if (this.zeile != null) {
			this.textArea.setText(this.zeile.get(22));
		}

		// Set last, once the fields and the text are filled.
		this.ready = true;

	}

	/**
	 * Übernimmt die eingegebene interne Notiz in die übergebene Zeile.
	 * 
	 * @param zeile Zeile, die angepasst werden soll.
	 */
	public final void applyNote(DataboxZeile zeile) {

		// Interne Notiz speichern
		zeile.set(22, textArea.getText());

	}

}
