/*
 * An edit form for one position of the invoice with id rechnungId, stored in table 10001. Its
 * combo boxes are filled from the extra services of table 10030, the units of 10032 and the tax
 * rates of 10033. Choosing an extra service copies its name, type, price, quantity, unit and rate
 * into the form. setObjToGui loads a row, sindEingabenKorrekt checks the input, and setGuiToObj
 * writes it back and then calls InvoicePositions.berechnen, so net, tax and gross always follow
 * the entered price, quantity, type and rate.
 */
package mitadex.events;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import mitadex.app.invoice.InvoicePositions;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * Formular einer Rechnungsposition (Tabelle 10001): Feld 3 die Id der Rechnung, 5 Bezeichnung,
 * 7 Typ ("0" brutto, "1" netto), 8 Preis, 9 Anzahl, 10 Einheit, 11 Netto, 12 Umsatzsteuersatz,
 * 13 Umsatzsteuer, 14 Brutto.
 */
public final class PositionEditPanel extends JPanel implements InterfacePanel_Edit {
    private Controller controller;
    private int rechnungId;
    private DataboxZeile currentRow;
    private boolean formInitialized = false;

    /**
     * Lists field 4 of the extra services; picking an entry fills the other fields through
     * zusatzleistungUebernehmen.
     */
    private JComboBox extraCombo = new JComboBox();
    private JTextField nameField = new JTextField(30);
    private JTextField quantityField = new JTextField(8);
    private JComboBox unitCombo = new JComboBox();
    private JTextField priceField = new JTextField(10);
    private JRadioButton grossRadio = new JRadioButton();
    private JRadioButton netRadio = new JRadioButton();
    private JComboBox taxRateCombo = new JComboBox();

    public PositionEditPanel(Controller _controller, int _rechnungId) {
        controller = _controller;
        rechnungId = _rechnungId;
        setLayout(new GridBagLayout());
        // Both combo boxes are editable, so a unit or tax rate that is missing from its table can
        // still be typed in.
        unitCombo.setEditable(true);
        taxRateCombo.setEditable(true);
        Databox_Combobox.fillComboAusDatabox(controller, extraCombo, 10030, 0, 4);
        // The listener is attached only after the fill, so filling the box copies nothing into the
        // form.
        extraCombo.addActionListener(e -> zusatzleistungUebernehmen());
        Databox_Combobox.fillComboAusDatabox(controller, unitCombo, 10032, 0, 6);
        taxRateCombo.removeAllItems();
        // The blank first entry allows an empty rate.
        taxRateCombo.addItem("");
        String standardSatz = "";
        for (DataboxZeile row : controller.getData().getTabelle(10033, 0).getZeilen()) {
            // Only non-blank rates are offered, converted to GUI format. The standard is taken
            // from the "J" row; unlike InvoicePositions.standardSatz, there is no fallback to the
            // last row here.
            if (!row.get(5).trim().isEmpty()) taxRateCombo.addItem(TmBetrag.dbToGui(controller, row.get(5)));
            if (row.get(4).equals("J")) standardSatz = row.get(5);
        }
        TmUtils.setComboItem(TmBetrag.dbToGui(controller, standardSatz), taxRateCombo);
        ButtonGroup typeGroup = new ButtonGroup();
        typeGroup.add(grossRadio);
        typeGroup.add(netRadio);
        grossRadio.setText(controller.s("brutto"));
        netRadio.setText(controller.s("netto"));
        // Gross is the default, matching type "0", which InvoicePositions.berechnen treats as a
        // gross price.
        grossRadio.setSelected(true);
        JPanel typePanel = new JPanel();
        typePanel.add(grossRadio);
        typePanel.add(netRadio);
        // A new position starts with a quantity of 1.
        quantityField.setText(new TmBetrag(1L).getTmbetragToGui(controller));
        addRow("zusatzleistung", extraCombo);
        addRow("bezeichnung", nameField);
        addRow("anzahl", quantityField);
        addRow("einheit", unitCombo);
        addRow("preis", priceField);
        addRow("typ", typePanel);
        addRow("umsatzsteuersatz", taxRateCombo);
        formInitialized = true;
    }

    private void addRow(String key, JComponent field) {
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 6, 2, 6);
        // Each addRow adds a label and a field, so half the component count is the next free row:
        // the first call gets row 0, and the type row, added after ten components, gets row 5.
        c.gridy = getComponentCount() / 2;
        c.anchor = GridBagConstraints.EAST;
        add(new JLabel(controller.s(key) + ":"), c);
        c.gridx = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        field.setName(key);
        add(field, c);
    }

    /** Übernimmt die gewählte Zusatzleistung (Tabelle 10030, Felder 4 bis 10) in die Felder der Position. */
    private void zusatzleistungUebernehmen() {
        // Looks up the service whose field 4 matches the selected text; when there is no match the
        // form stays unchanged. Fields 4 to 8 and 10 are copied; field 9 is not used.
        DataboxZeile z = controller.getData().getTabelle(10030, 0).suchen(4, TmUtils.getComboValue(extraCombo));
        if (z == null) return;
        nameField.setText(z.get(4));
        netRadio.setSelected(z.get(5).equals("1"));
        grossRadio.setSelected(!z.get(5).equals("1"));
        priceField.setText(TmBetrag.dbToGui(controller, z.get(6)));
        quantityField.setText(TmBetrag.dbToGui(controller, z.get(7)));
        TmUtils.setComboItem(z.get(8), unitCombo);
        TmUtils.setComboItem(TmBetrag.dbToGui(controller, z.get(10)), taxRateCombo);
    }

    public final String getPanelTitelEdit() {
        return controller.s("position") + " " + controller.s("aendern");
    }

    public final String getPanelTitelNew() {
        return controller.s("position") + " " + controller.s("anlegen");
    }

    public final void setObjToGui(DataboxZeile obj) {
        currentRow = obj;
        // A null row only clears currentRow and leaves the fields as they were.
        if (obj == null) return;
        nameField.setText(obj.get(5));
        quantityField.setText(TmBetrag.dbToGui(controller, obj.get(9)));
        TmUtils.setComboItem(obj.get(10), unitCombo);
        priceField.setText(TmBetrag.dbToGui(controller, obj.get(8)));
        netRadio.setSelected(obj.get(7).equals("1"));
        grossRadio.setSelected(!obj.get(7).equals("1"));
        TmUtils.setComboItem(TmBetrag.dbToGui(controller, obj.get(12)), taxRateCombo);
    }

    public final void setGuiToObj(DataboxZeile obj) {
        String ts = TmTimestamp.getCurTimeStamp();
        // The creation timestamp is set only on a new row; the change timestamp in field 2 is
        // updated on every save.
        if (obj.get(0).isEmpty()) obj.set(0, ts);
        obj.set(2, ts);
        obj.set(3, "" + rechnungId);
        obj.set(5, nameField.getText().trim());
        // The type is "1" for net and "0" for gross, the two values that berechnen distinguishes.
        obj.set(7, netRadio.isSelected() ? "1" : "0");
        obj.set(8, TmBetrag.parseGuiToTmbetrag_OhneException(controller, priceField.getText()).getTmbetragToDb());
        obj.set(9, TmBetrag.parseGuiToTmbetrag_OhneException(controller, quantityField.getText()).getTmbetragToDb());
        obj.set(10, TmUtils.getComboValue(unitCombo));
        obj.set(12, TmBetrag.parseGuiToTmbetrag_OhneException(controller, TmUtils.getComboValue(taxRateCombo)).getTmbetragToDb());
        // Fills net, tax and gross. For example, a gross price of 10,00 with quantity 3 and rate
        // 19 gives a sum of 30,00, a net of 30,00 * 100 / 119 = 25,21 and a tax of 4,79.
        InvoicePositions.berechnen(obj);
    }

    public final boolean sindEingabenKorrekt() {
        FehlerMeldungController fmc = new FehlerMeldungController(controller);
        fmc.checkGuiStringLeer(nameField, controller.s("bezeichnung"));
        fmc.checkGuiStringLeer(priceField, controller.s("preis"));
        // The price is parsed only when it is filled in, so an empty price reports a single error.
        if (!priceField.getText().trim().isEmpty()) fmc.checkGuiBetrag(priceField, controller.s("preis"));
        // The quantity has no separate emptiness check; only its amount format is validated.
        fmc.checkGuiBetrag(quantityField, controller.s("anzahl"));
        if (fmc.istFehlerhaft()) {
            fmc.showFehlermeldung();
            return false;
        }
        return true;
    }

    public final JPanel getPanel() {
        return this;
    }

    public final void setEnterKeyListener(IListener l) {
        // Enter triggers the listener only in the three text fields, not in the combo boxes.
        TmListeners.initEnterListener(l, nameField);
        TmListeners.initEnterListener(l, quantityField);
        TmListeners.initEnterListener(l, priceField);
    }

    public final boolean tabEscFragen() {
        return false;
    }

    public final String tabFrageTitle() {
        return controller.s("bestaetigung");
    }

    public final String tabFrageMess() {
        return controller.s("speichern") + "?";
    }

    public final boolean tabEscClickSave() {
        return true;
    }

    public final void tabEscClickCancel() {
    }

    public final void tabClose(int newSelection) {
    }

    public final DataboxZeile getObj() {
        return currentRow;
    }

    public final boolean isFormInitialisiert() {
        return formInitialized;
    }

    public final void feldeGeaendert(int feld) {
    }
}
