/*
 * Swing form for one invoice row of table 10000, with a table of its positions from table 10001,
 * where field 3 holds the invoice id. setObjToGui must run first: it fixes rechnungId, builds the
 * filtered position model and computes the totals that the position buttons and saving rely on.
 * Button clicks reach the static methods through small listener classes. Every change to the
 * positions ends in refreshPositionen, which recomputes the totals and writes them into an already
 * saved invoice. tabEscClickSave either adds a new invoice row or updates the existing one.
 */
package mitadex.events;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.DialogEinstellung_Edit;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Formular einer Rechnung (Tabelle 10000) in ihrem Reiter, mit ihren Positionen (Tabelle 10001,
 * Feld 3 die Id der Rechnung). Die drei Knöpfe der Positionen (neu, ändern, löschen) leiten über
 * New/Edit/DeletePositionListener hierher; die Summen (Felder 44 netto, 45 brutto) folgen den Positionen.
 */
public final class InvoiceEditPanel extends JPanel implements InterfacePanel_Edit {
    private Controller controller;
    private InterfaceOpenReiter reiter;
    /**
     * Stays null for a new invoice until the first successful save.
     */
    private DataboxZeile rechnung;
    private boolean formInitialized = false;
    /**
     * For a new invoice this id is taken from a fresh DTO before any invoice row exists. Positions
     * created in the meantime can then refer to it, and setGuiToObj puts the same id on the saved
     * row.
     */
    private int rechnungId;
    /**
     * Nonzero only while a proposed number for a new invoice has not yet been saved. Saving writes
     * it back to the number counter setting.
     */
    private int rechnungNummer = 0;
    /**
     * Starts as the time the panel was built and is replaced by the stored field 0 of an existing
     * invoice when that field is not empty.
     */
    private String createdTs;

    private JTextField numberField = new JTextField(12);
    private JTextField dateField = new JTextField(10);
    private JTextField guestNumberField = new JTextField(10);
    private JTextField salutationField = new JTextField(12);
    private JTextField nameField = new JTextField(30);
    private JTextField street1Field = new JTextField(30);
    private JTextField street2Field = new JTextField(30);
    private JTextField cityField = new JTextField(30);
    private JTextField senderField = new JTextField(30);
    private JTable positionTable = new JTable();
    private TabellenModell positionModel;
    private JLabel nettoLabel = new JLabel();
    private JLabel steuerLabel = new JLabel();
    private JLabel bruttoLabel = new JLabel();
    /**
     * Totals in database format; they stay "0,00" until refreshPositionen first runs.
     */
    private String netto = "0,00";
    private String brutto = "0,00";

    public InvoiceEditPanel(Controller _controller, InterfaceOpenReiter _reiter) {
        controller = _controller;
        reiter = _reiter;
        setLayout(new BorderLayout());
        JPanel form = new JPanel(new GridBagLayout());
        addRow(form, "rechnungsnummer", numberField);
        addRow(form, "rechnungsdatum", dateField);
        addRow(form, "gastnummer", guestNumberField);
        addRow(form, "anrede", salutationField);
        addRow(form, "name1", nameField);
        addRow(form, "strasse", street1Field);
        addRow(form, "land", street2Field);
        addRow(form, "ort", cityField);
        addRow(form, "absender", senderField);
        add(form, BorderLayout.NORTH);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton addButton = new JButton(controller.s("position") + " " + controller.s("anlegen"));
        addButton.setName("positionNeu");
        addButton.addActionListener(new NewPositionListener(this));
        JButton editButton = new JButton(controller.s("aendern"));
        editButton.setName("positionAendern");
        editButton.addActionListener(new EditPositionListener(this));
        JButton deleteButton = new JButton(controller.s("loeschen"));
        deleteButton.setName("positionLoeschen");
        deleteButton.addActionListener(new DeletePositionListener(this));
        JButton saveButton = new JButton(controller.s("speichern"));
        saveButton.setName("speichern");
        saveButton.addActionListener(e -> tabEscClickSave());
        buttons.add(addButton);
        buttons.add(editButton);
        buttons.add(deleteButton);
        buttons.add(saveButton);
        nettoLabel.setName("netto");
        steuerLabel.setName("umsatzsteuer");
        bruttoLabel.setName("brutto");
        buttons.add(nettoLabel);
        buttons.add(steuerLabel);
        buttons.add(bruttoLabel);
        TmTabelle.setStyle(positionTable);
        positionTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TmTabelle.setDoppelClick_Event(positionTable, editButton);
        JPanel positions = new JPanel(new BorderLayout());
        positions.add(buttons, BorderLayout.NORTH);
        positions.add(new JScrollPane(positionTable), BorderLayout.CENTER);
        add(positions, BorderLayout.CENTER);
        createdTs = TmTimestamp.getCurTimeStamp();
        dateField.setText(TmDatum.getCurDatum(controller));
    }

    private void addRow(JPanel form, String key, JComponent field) {
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 6, 2, 6);
        // Each row adds a label and a field, so half the component count gives the next row. The
        // first call sees 0 components and uses row 0; the second sees 2 and uses row 1.
        c.gridy = form.getComponentCount() / 2;
        c.anchor = GridBagConstraints.EAST;
        form.add(new JLabel(controller.s(key) + ":"), c);
        c.gridx = 1;
        c.anchor = GridBagConstraints.WEST;
        field.setName(key);
        form.add(field, c);
    }

    // Knopf "Position anlegen"
    static void newPosition(InvoiceEditPanel host, ActionEvent e) {
        // Opens the position dialog bound to this invoice's id, passing null as the row. Its
        // callback reloads the positions so the totals follow the new entry.
        new DialogEinstellung_Edit(host.controller, new PositionEditPanel(host.controller, host.rechnungId), 10001, 0,
                z -> host.refreshPositionen(), null, null);
    }

    // Knopf "Position ändern"
    static void editPosition(InvoiceEditPanel host, ActionEvent e) {
        DataboxZeile position = (DataboxZeile) TmTabelle.getCurrentEintrag(host.positionTable, host.positionModel);
        // With no position selected, the click does nothing.
        if (position == null) return;
        new DialogEinstellung_Edit(host.controller, new PositionEditPanel(host.controller, host.rechnungId), 10001, 0,
                z -> host.refreshPositionen(), position, null);
    }

    // Knopf "Position löschen"
    static void deletePosition(InvoiceEditPanel host, ActionEvent e) {
        DataboxZeile position = (DataboxZeile) TmTabelle.getCurrentEintrag(host.positionTable, host.positionModel);
        if (position == null) return;
        // The question shows the position's text from field 5. Any answer other than yes,
        // including closing the dialog, leaves the position in place.
        if (JOptionPane.showConfirmDialog(host, host.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen")
                + "\n\n" + position.get(5), host.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        host.controller.getData().remove(10001, position);
        host.refreshPositionen();
    }

    /** Lädt die Positionen neu und bringt die Summen in Einklang; eine gespeicherte Rechnung wird mitgeschrieben. */
    void refreshPositionen() {
        TmTabelle.refreshTabelle(positionModel, null, positionTable);
        TmBetrag summeNetto = new TmBetrag();
        TmBetrag summeSteuer = new TmBetrag();
        TmBetrag summeBrutto = new TmBetrag();
        // The totals are summed over every row of table 10001 whose field 3 matches this invoice's
        // id as text. The filtered table model is not used for this. For example, positions with
        // brutto 100,00 and 50,00 give a brutto total of 150,00.
        for (DataboxZeile position : controller.getData().getTabelle(10001, 0).getZeilen()) {
            if (position.get(3).equals("" + rechnungId)) {
                summeNetto = summeNetto.plus(TmBetrag.parseDbToTmbetrag_OhneException(position.get(11)));
                summeSteuer = summeSteuer.plus(TmBetrag.parseDbToTmbetrag_OhneException(position.get(13)));
                summeBrutto = summeBrutto.plus(TmBetrag.parseDbToTmbetrag_OhneException(position.get(14)));
            }
        }
        netto = summeNetto.getTmbetragToDb();
        brutto = summeBrutto.getTmbetragToDb();
        nettoLabel.setText(controller.s("netto") + ": " + TmBetrag.dbToGui(controller, netto) + " " + controller.getWaehrungszeichen());
        steuerLabel.setText(controller.s("umsatzsteuer") + ": " + TmBetrag.dbToGui(controller, summeSteuer.getTmbetragToDb()) + " " + controller.getWaehrungszeichen());
        bruttoLabel.setText(controller.s("brutto") + ": " + TmBetrag.dbToGui(controller, brutto) + " " + controller.getWaehrungszeichen());
        // The invoice row is written only when it is already saved and field 44 or 45 differs from
        // the new totals. For an unsaved invoice the totals wait in netto and brutto until
        // setGuiToObj stores them. The tax total is only displayed, never stored.
        if (rechnung != null && !(netto.equals(rechnung.get(44)) && brutto.equals(rechnung.get(45)))) {
            rechnung.set(44, netto);
            rechnung.set(45, brutto);
            controller.getData().updateTabelle(10000, rechnung);
            if (reiter != null) reiter.refreshTabelle(rechnung);
        }
    }

    public final String getPanelTitelEdit() {
        // Reads field 8 of the saved row, so it needs rechnung to be set.
        return controller.s("rechnung") + " " + rechnung.get(8);
    }

    public final String getPanelTitelNew() {
        return controller.s("rechnung") + " " + numberField.getText();
    }

    public final void setObjToGui(DataboxZeile obj) {
        rechnung = obj;
        if (obj == null) {
            rechnungId = controller.newDto().getId();
            // A missing prefix setting counts as an empty prefix.
            String praefix = controller.getEinstellung("num.praefix.10000");
            if (praefix == null) praefix = "";
            // The proposal is the stored counter plus one, raised until no invoice has that number
            // in field 8. With prefix "R" and counter 41, R42 is tried first and R43 if R42 is
            // taken.
            rechnungNummer = controller.getEinstellungInt("num.nummer.10000") + 1;
            while (controller.getData().getTabelle(10000, 0).suchen(8, praefix + rechnungNummer) != null) rechnungNummer++;
            numberField.setText(praefix + rechnungNummer);
            // Takes field 16 from the address rows of table 10007 marked "J" in field 4; if
            // several are marked, the last one wins.
            for (DataboxZeile adresse : controller.getData().getTabelle(10007, 0).getZeilen()) {
                if (adresse.get(4).equals("J")) senderField.setText(adresse.get(16));
            }
        } else {
            rechnungId = obj.getId();
            if (!obj.get(0).isEmpty()) createdTs = obj.get(0);
            numberField.setText(obj.get(8));
            dateField.setText(TmDatum.dbToGui(controller, obj.get(6)));
            guestNumberField.setText(obj.get(28));
            salutationField.setText(obj.get(35));
            nameField.setText(obj.get(36));
            street1Field.setText(obj.get(30));
            street2Field.setText(obj.get(32));
            cityField.setText(obj.get(31));
            senderField.setText(obj.get(5));
        }
        PanelEinstellungListe_Filter_BenDef filter = new PanelEinstellungListe_Filter_BenDef(controller);
        // The position table shows only rows whose field 3 equals this invoice's id;
        // refreshPositionen then loads it and computes the totals.
        filter.addBedingung(3, "" + rechnungId);
        positionModel = TmTabelle.setTabMod(controller, 10001, 0, positionTable, filter);
        refreshPositionen();
        TmListeners.initListener(this, numberField, 0);
        formInitialized = true;
    }

    public final void setGuiToObj(DataboxZeile obj) {
        obj.setId(rechnungId);
        // The counter setting is advanced only for a new invoice whose proposed number has not yet
        // been saved.
        if (rechnungNummer != 0) controller.setEinstellung("num.nummer.10000", "" + rechnungNummer);
        obj.set(0, createdTs);
        obj.set(2, TmTimestamp.getCurTimeStamp());
        obj.set(5, senderField.getText());
        obj.set(6, TmDatum.guiToDb_onheNull(controller, dateField.getText()));
        obj.set(8, numberField.getText().trim());
        obj.set(28, guestNumberField.getText().trim());
        // Field 29 joins salutation and name and trims the result, so an empty salutation leaves
        // just the name without a leading blank.
        obj.set(29, (salutationField.getText() + " " + nameField.getText()).trim());
        obj.set(30, street1Field.getText());
        obj.set(31, cityField.getText());
        obj.set(32, street2Field.getText());
        obj.set(35, salutationField.getText());
        obj.set(36, nameField.getText());
        obj.set(44, netto);
        obj.set(45, brutto);
    }

    public final boolean sindEingabenKorrekt() {
        // All checks run before any message is shown, so every error is reported together. Both
        // fields must be filled, and the date must be a valid date.
        FehlerMeldungController fmc = new FehlerMeldungController(controller);
        fmc.checkGuiStringLeer(numberField, controller.s("rechnungsnummer"));
        fmc.checkGuiStringLeer(dateField, controller.s("rechnungsdatum"));
        fmc.checkGuiDatum(dateField);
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

    /** Speichert die Rechnung: neu angelegt oder die vorhandene Zeile aktualisiert. */
    public final boolean tabEscClickSave() {
        // Nothing is written when validation fails.
        if (!sindEingabenKorrekt()) return false;
        if (rechnung == null) {
            // The new row gets rechnungId through setGuiToObj, so positions added before the first
            // save already belong to it.
            DataboxZeile neu = controller.newDto();
            setGuiToObj(neu);
            controller.getData().add(10000, neu);
            // From here on rechnung is set, so later saves update this row instead of adding
            // another. Setting rechnungNummer to 0 keeps the counter from being written again.
            rechnung = neu;
            rechnungNummer = 0;
        } else {
            setGuiToObj(rechnung);
            controller.getData().updateTabelle(10000, rechnung);
        }
        if (reiter != null) {
            reiter.refreshTabelle(rechnung);
            // The tab is renamed with the saved number from field 8.
            reiter.refreshTabName(this, getPanelTitelEdit());
        }
        return true;
    }

    public final void tabEscClickCancel() {
    }

    public final void tabClose(int newSelection) {
        if (reiter != null) reiter.tabClose(newSelection);
    }

    public final DataboxZeile getObj() {
        return rechnung;
    }

    public final boolean isFormInitialisiert() {
        return formInitialized;
    }

    public final void feldeGeaendert(int feld) {
        // Only field 0 retitles the tab, using the current text of the number field.
        if (feld == 0 && reiter != null) reiter.refreshTabName(this, getPanelTitelNew());
    }
}
