/*
 * Edits one guest row together with child rows found by the guest's id in field 0: one address row
 * in table 1024 and e-mail and phone rows in table 1027. setObjToGui loads the form, or for a new
 * guest (null) takes a fresh id and proposes the next free guest number from the settings counter.
 * setGuiToObj writes the form back, advances that counter, and creates or updates the child rows
 * immediately. Every child lookup scans the whole child table, so it is linear in its size.
 */
package mitadex.gui.guests;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import mitadex.gui.contacts.ContactNumbers;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * Formular eines Gastes (Tabelle 1020) mit seiner Adresse (Tabelle 1024) und seinen
 * Kontaktdaten E-Mail und Telefon (Tabelle 1027): Feld 0 die Id des Gastes, die bevorzugte
 * Zeile mit "J" markiert.
 */
public final class GuestEditPanel extends JPanel implements InterfacePanel_Edit {
    private Controller controller;
    private InterfaceOpenReiter tabHolder;
    /**
     * Returned by getObj; null while a new guest is being entered.
     */
    private DataboxZeile currentRow;
    /**
     * Becomes true only once the constructor has built all rows.
     */
    private boolean formInitialized = false;
    /**
     * Stays 0 until setObjToGui runs; setGuiToObj leaves the row's id untouched while it is 0.
     */
    private int objectId = 0;
    /**
     * Non-zero only for a new guest, where it holds the proposed number that setGuiToObj stores as
     * the new counter value.
     */
    private int guestNumber = 0;
    /**
     * Defaults to the time the form was built and is replaced by a stored creation stamp when one
     * exists.
     */
    private String createdTs;

    private JTextField numberField = new JTextField(10);
    private JComboBox salutationCombo = new JComboBox();
    private JTextField name1Field = new JTextField(25);
    private JTextField name2Field = new JTextField(25);
    private JTextField name3Field = new JTextField(25);
    private JTextField birthDateField = new JTextField(10);
    private JTextField birthPlaceField = new JTextField(25);
    private JTextArea noteArea = new JTextArea(4, 25);
    private JComboBox rateCombo = new JComboBox();
    private JTextField nightsField = new JTextField(6);
    private JComboBox languageCombo = new JComboBox();
    private JComboBox countryCombo = new JComboBox();
    private JTextField streetField = new JTextField(25);
    private JTextField zipField = new JTextField(8);
    private JTextField cityField = new JTextField(25);
    private JTextField emailField = new JTextField(25);
    private JTextField phoneField = new JTextField(25);

    public GuestEditPanel(Controller _controller, InterfaceOpenReiter _tabHolder, DataboxZeile obj) {
        controller = _controller;
        tabHolder = _tabHolder;
        currentRow = obj;
        setLayout(new GridBagLayout());
        // Editable combos accept typed values that are not in their lists.
        salutationCombo.setEditable(true);
        languageCombo.setEditable(true);
        countryCombo.setEditable(true);
        Databox_Combobox.fillComboAusDatabox(controller, salutationCombo, 10015, 0, 2);
        Databox_Combobox.fillComboAusDatabox(controller, rateCombo, 1050, 0, 6);
        Databox_Combobox.fillComboAusDatabox(controller, languageCombo, 1040, 0, 2);
        Databox_Combobox.fillComboAusDatabox(controller, countryCombo, 10014, 0, 2);
        addRow("nummer", numberField);
        addRow("anrede", salutationCombo);
        addRow("name1", name1Field);
        addRow("name2", name2Field);
        addRow("name3", name3Field);
        addRow("geburtsdatum", birthDateField);
        addRow("geburtsort", birthPlaceField);
        addRow("strasse", streetField);
        addRow("plz", zipField);
        addRow("ort", cityField);
        addRow("land", countryCombo);
        addRow("e-mail", emailField);
        addRow("telefon", phoneField);
        addRow("sprache", languageCombo);
        addRow("kundentarif", rateCombo);
        addRow("anzahl_der_uebernachtungen", nightsField);
        addRow("interne_notiz", new JScrollPane(noteArea));
        createdTs = TmTimestamp.getCurTimeStamp();
        formInitialized = true;
    }

    private void addRow(String key, JComponent field) {
        // Each addRow adds two components (label and field; a scroll pane counts as one), so half
        // the count is the next row. After 3 rows there are 6 components, giving row 3.
        int row = getComponentCount() / 2;
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 6, 2, 6);
        c.gridy = row;
        c.anchor = GridBagConstraints.EAST;
        add(new JLabel(controller.s(key) + ":"), c);
        c.gridx = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        // The text key doubles as the component name.
        field.setName(key);
        add(field, c);
    }

    public final String getPanelTitelEdit() {
        return controller.s("gast") + " " + controller.s("aendern");
    }

    public final String getPanelTitelNew() {
        return controller.s("gast") + " " + controller.s("anlegen");
    }

    public final void setObjToGui(DataboxZeile obj) {
        currentRow = obj;
        if (obj == null) {
            // A new guest takes the id of a new, unsaved row. setGuiToObj later writes this id to
            // the saved row and to the child rows' field 0.
            objectId = controller.newDto().getId();
            String prefix = controller.getEinstellung(ContactNumbers.prefixSettingKey);
            if (prefix == null) prefix = "";
            // Example: counter 41 and prefix "G" try "G42", then "G43" if "G42" is already in
            // field 4 of table 1020, and so on.
            guestNumber = controller.getEinstellungInt(ContactNumbers.numberSettingKey) + 1;
            while (numberTaken(prefix + guestNumber)) guestNumber++;
            numberField.setText(prefix + guestNumber);
            // A new guest starts with 0 nights, matching the value setGuiToObj stores for
            // unreadable input.
            nightsField.setText("0");
            return;
        }
        objectId = obj.getId();
        // A row without a creation stamp keeps the constructor's timestamp.
        if (!obj.get(0).isEmpty()) createdTs = obj.get(0);
        numberField.setText(obj.get(4));
        TmUtils.setComboItem(obj.get(5), salutationCombo);
        name1Field.setText(obj.get(6));
        name2Field.setText(obj.get(7));
        name3Field.setText(obj.get(8));
        birthDateField.setText(TmDatum.dbToGui(controller, obj.get(9)));
        birthPlaceField.setText(obj.get(10));
        noteArea.setText(obj.get(11));
        TmUtils.setComboItem(obj.get(12), rateCombo);
        nightsField.setText(obj.get(13));
        TmUtils.setComboItem(obj.get(14), languageCombo);
        TmUtils.setComboItem(obj.get(15), countryCombo);
        // The address has no type filter; the row flagged "J" in field 12 wins.
        DataboxZeile address = findChild(1024, null, 12);
        if (address != null) {
            streetField.setText(address.get(5));
            zipField.setText(address.get(6));
            cityField.setText(address.get(7));
        }
        // The type in field 3 is the text controller.s returns for the key. Lookup and saveContact
        // must use the same key, or rows are not found.
        DataboxZeile email = findChild(1027, controller.s("e-mail"), 6);
        if (email != null) emailField.setText(email.get(4));
        DataboxZeile phone = findChild(1027, controller.s("telefon"), 6);
        if (phone != null) phoneField.setText(phone.get(4));
    }

    private boolean numberTaken(String number) {
        return controller.getData().getTabelle(1020, 0).suchen(4, number) != null;
    }

    /** The guest's preferred row of a child table (of the given type, where one is given). */
    private DataboxZeile findChild(int tabNr, String type, int preferredField) {
        DataboxZeile found = null;
        for (DataboxZeile row : controller.getData().getTabelle(tabNr, 0).getZeilen()) {
            // Skips rows of other guests and rows of another type; a field 0 that does not parse
            // gives -1.
            if (TmUtils.pars(row.get(0), -1) != objectId || (type != null && !row.get(3).equals(type))) {
                continue;
            }
            // Keeps the last matching row unless one flagged "J" comes first, which ends the scan.
            // Rows A(N), B(J), C(N) give B; rows A(N), C(N) give C.
            found = row;
            if (row.get(preferredField).equals("J")) {
                break;
            }
        }
        return found;
    }

    public final void setGuiToObj(DataboxZeile obj) {
        if (objectId != 0) obj.setId(objectId);
        // The counter moves to the proposed number even if the user typed a different one.
        if (guestNumber != 0) controller.setEinstellung(ContactNumbers.numberSettingKey, "" + guestNumber);
        obj.set(0, createdTs);
        // Field 2 gets the creation stamp on the first save and the current time on later saves.
        obj.set(2, obj.get(2).isEmpty() ? createdTs : TmTimestamp.getCurTimeStamp());
        obj.set(4, numberField.getText().trim());
        obj.set(5, TmUtils.getComboValue(salutationCombo));
        obj.set(6, name1Field.getText().trim());
        obj.set(7, name2Field.getText().trim());
        obj.set(8, name3Field.getText().trim());
        obj.set(9, TmDatum.guiToDb_onheNull(controller, birthDateField.getText()));
        obj.set(10, birthPlaceField.getText());
        obj.set(11, noteArea.getText());
        obj.set(12, TmUtils.getComboValue(rateCombo));
        // A non-numeric entry such as "abc" is stored as "0".
        obj.set(13, "" + TmUtils.pars(nightsField.getText().trim(), 0));
        obj.set(14, TmUtils.getComboValue(languageCombo));
        obj.set(15, TmUtils.getComboValue(countryCombo));

        DataboxZeile address = findChild(1024, null, 12);
        boolean isNew = address == null;
        if (isNew) address = controller.newDto();
        address.set(0, "" + objectId);
        // Example: salutation "Mr", name1 "Smith", name2 "John" give "Mr John Smith"; trim only
        // removes spaces at the ends.
        address.set(4, (obj.get(5) + " " + obj.get(7) + " " + obj.get(6)).trim());
        address.set(5, streetField.getText().trim());
        address.set(6, zipField.getText().trim());
        address.set(7, cityField.getText().trim());
        address.set(8, obj.get(15));
        // Flagging the row "J" makes findChild stop on it next time.
        address.set(12, "J");
        // The child row is saved here, directly, whether or not the caller then saves the guest
        // row.
        if (isNew) controller.getData().add(1024, address);
        else controller.getData().updateTabelle(1024, address);
        saveContact(controller.s("e-mail"), emailField.getText().trim());
        saveContact(controller.s("telefon"), phoneField.getText().trim());
    }

    /**
     * With no row of this type and an empty value, nothing is created. An existing row is updated
     * even with an empty value, which clears it. A new row is flagged preferred.
     */
    private void saveContact(String type, String value) {
        DataboxZeile contact = findChild(1027, type, 6);
        if (contact == null) {
            if (value.isEmpty()) return;
            contact = controller.newDto();
            contact.set(0, "" + objectId);
            contact.set(3, type);
            contact.set(4, value);
            contact.set(6, "J");
            controller.getData().add(1027, contact);
        } else {
            contact.set(4, value);
            controller.getData().updateTabelle(1027, contact);
        }
    }

    /**
     * Number and first name are required; a birth date is checked only when one is entered. All
     * errors are collected and shown in one message.
     */
    public final boolean sindEingabenKorrekt() {
        FehlerMeldungController fmc = new FehlerMeldungController(controller);
        fmc.checkGuiStringLeer(numberField, controller.s("nummer"));
        fmc.checkGuiStringLeer(name1Field, controller.s("name1"));
        if (!birthDateField.getText().trim().isEmpty()) fmc.checkGuiDatum(birthDateField);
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
        // Only these four fields react to Enter.
        TmListeners.initEnterListener(l, numberField);
        TmListeners.initEnterListener(l, name1Field);
        TmListeners.initEnterListener(l, name2Field);
        TmListeners.initEnterListener(l, cityField);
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
        // tabHolder may be null, in which case closing reports nowhere.
        if (tabHolder != null) tabHolder.tabClose(newSelection);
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
