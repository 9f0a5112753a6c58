/*
 * Edit form for one item row of a databox, showing name, price, gross or net type, category,
 * quantity with unit, tax rate and created and updated timestamps, and writing them back to the
 * row. The constructor builds the widgets, localises their labels through the controller, fills
 * the unit, category and tax-rate combos from databox tables 10032, 10031 and 10033, and presets
 * defaults stamped with the current time. setObjToGui copies row columns 0, 2 and 4 to 10 into the
 * widgets, and setGuiToObj writes the widgets back into the same columns. sindEingabenKorrekt
 * gathers every input error into one message. The controller and the category combo are
 * package-visible so the two listeners in this package can reach them.
 */
package mitadex.itemedit;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZeit;

public final class ItemEditPanel
extends javax.swing.JPanel
implements InterfacePanel_Edit
{
    /**
     * Package-visible because OpenDictListener and ComboRefreshListener read it through the panel;
     * it is still null while initComponents runs, so anything created there may only use it later,
     * as the choose-button listener does at click time.
     */
    Controller controller;
    /**
     * Becomes true only as the last step of the constructor, after every combo has been filled and
     * every default set; isFormInitialisiert reports it.
     */
    private boolean formInitialized = false;
    private InterfaceOpenReiter tabHolder;
    /**
     * The row last handed to the constructor or to setObjToGui; null while a new item is being
     * created.
     */
    private DataboxZeile currentRow;
    /**
     * Id carried from setObjToGui to setGuiToObj; it stays 0 until setObjToGui runs, and while it
     * is 0 setGuiToObj leaves the target row's id alone.
     */
    private int objectId = 0;
    /**
     * Both timestamps start as the constructor's current time and are replaced by a loaded row's
     * columns 0 and 2 when those are non-empty.
     */
    private String createdTs;
    private String updatedTs;

    /**
     * Creates new form ItemEditPanel
     */
    public ItemEditPanel(Controller _controller, InterfaceOpenReiter _tabHolder, DataboxZeile obj) {
        // The widgets must exist before anything below sets their text or fills them;
        // initComponents only puts placeholder texts and models in, which the following lines
        // overwrite.
        initComponents();

        controller=_controller;
        tabHolder=_tabHolder;
        currentRow=obj;

        // Label texts come from the controller's localised strings and replace the fixed German
        // texts set in initComponents.
        nameLabel.setText(controller.s("bezeichnung")+":");
        priceLabel.setText(controller.s("preis")+":");
        currencyLabel.setText(controller.getWaehrungszeichen());
        typeLabel.setText(controller.s("typ")+":");
        categoryLabel.setText(controller.s("kategorie")+":");
        quantityLabel.setText(controller.s("anzahl")+":");
        createdLabel.setText(controller.s("createdt")+":");
        updatedLabel.setText(controller.s("updatedt")+":");
        grossRadio.setText(controller.s("brutto"));
        netRadio.setText(controller.s("netto"));
        taxLabel.setText(controller.s("umsatzsteuersatz")+":");
        chooseButton.setText(controller.s("auswaehlen..."));

        // Defaults for a new item: empty name and price, gross type, and quantity 1 formatted for
        // display by TmBetrag.
        nameField.setText("");
        grossRadio.setSelected(true);
        priceField.setText("");
        quantityField.setText(new TmBetrag(1L).getTmbetragToGui(controller));
        // Unit and category choices are read from databox tables 10032 and 10031.
        Databox_Combobox.fillComboAusDatabox(controller, unitCombo, 10032, 0, 6);
        Databox_Combobox.fillComboAusDatabox(controller, categoryCombo, 10031, 0, 6);

        // The placeholder items are removed first; the leading empty entry lets the rate stay
        // unselected, which sindEingabenKorrekt then reports as an empty field.
        taxRateCombo.removeAllItems();
        taxRateCombo.addItem("");
        // Each row of table 10033 adds its column 5 in display format; rows whose column 5 is
        // blank are skipped.
        for (DataboxZeile row : controller.getData().getTabelle(10033, 0).getZeilen()) {
            if (!row.get(5).trim().isEmpty()) taxRateCombo.addItem(TmBetrag.dbToGui(controller, row.get(5)));
        }
        // preselect the rate flagged as standard ("J"), otherwise the last one
        String dbStandardSatz = "";
        // Column 5 is copied before column 4 is tested, so the break keeps the flagged row's own
        // rate; this second pass does not skip blank rates, so a blank rate on the flagged or last
        // row leaves a blank value to select.
        for (DataboxZeile row : controller.getData().getTabelle(10033, 0).getZeilen()) {
            dbStandardSatz=row.get(5);
            if (row.get(4).equals("J"))             
            {
                break;
            }    
        }

        // The database value is converted to display format so it matches the entries added above.
        TmUtils.setComboItem(TmBetrag.dbToGui(controller, dbStandardSatz), taxRateCombo);
        // A new item shows the same current time as both created and updated; setObjToGui
        // overwrites these for a loaded row.
        createdTs=TmTimestamp.getCurTimeStamp();
        updatedTs=createdTs;
        createdDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, createdTs));
        createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), createdTs));
        updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, updatedTs));
        updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), updatedTs));


        formInitialized=true;
    }

    /**
     * Creates the widgets and lays them out on formPanel in two columns, trailing-aligned captions
     * on the left and inputs on the right, then places formPanel at the top of this panel. Texts
     * and combo models set here are placeholders that the constructor replaces.
     */
    private void initComponents()
    {
        typeGroup = new ButtonGroup();
        formPanel = new JPanel();
        nameLabel = new JLabel();
        priceLabel = new JLabel();
        nameField = new JTextField();
        priceField = new JTextField();
        categoryLabel = new JLabel();
        currencyLabel = new JLabel();
        categoryCombo = new JComboBox<>();
        chooseButton = new JButton();
        quantityLabel = new JLabel();
        quantityField = new JTextField();
        unitCombo = new JComboBox<>();
        grossRadio = new JRadioButton();
        netRadio = new JRadioButton();
        typeLabel = new JLabel();
        taxLabel = new JLabel();
        taxRateCombo = new JComboBox<>();
        percentLabel = new JLabel();
        createdDateLabel = new JLabel();
        createdTimeLabel = new JLabel();
        createdLabel = new JLabel();
        updatedLabel = new JLabel();
        updatedDateLabel = new JLabel();
        updatedTimeLabel = new JLabel();

        nameLabel.setText("Bezeichnung:");
        priceLabel.setText("Preis:");
        nameField.setText("jTextField1");
        priceField.setText("jTextField2");
        categoryLabel.setText("Kategorie:");
        currencyLabel.setText("EUR");
        categoryCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        chooseButton.setText("auswählen...");
        // The listener keeps the panel and reads its controller only when clicked, which matters
        // because the controller field is still null at this point.
        chooseButton.addActionListener(new OpenDictListener(this));
        quantityLabel.setText("Anzahl:");
        quantityField.setText("jTextField4");
        // Editable, so a unit that is not in the list can be typed.
        unitCombo.setEditable(true);
        unitCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Both radios share typeGroup, so selecting one clears the other.
        typeGroup.add(grossRadio);
        grossRadio.setSelected(true);
        grossRadio.setText("Brutto");
        typeGroup.add(netRadio);
        netRadio.setText("Netto");
        typeLabel.setText("Typ:");
        taxLabel.setText("Umsatzsteuersatz:");
        // Editable, so a rate can be typed; sindEingabenKorrekt then checks that the typed text
        // parses as an amount.
        taxRateCombo.setEditable(true);
        taxRateCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        percentLabel.setText("%");
        createdDateLabel.setText("jLabel9");
        createdTimeLabel.setText("jLabel10");
        createdLabel.setText("createdt:");
        updatedLabel.setText("updatedt:");
        updatedDateLabel.setText("jLabel12");
        updatedTimeLabel.setText("jLabel13");

        GroupLayout layout = new GroupLayout(formPanel);
        formPanel.setLayout(layout);
        // Horizontally: caption column, an unrelated gap, then the input column; the category
        // combo stretches with the width, the price, quantity, unit and rate widgets keep 93, 57,
        // 160 and 81 pixels, and the elastic gap with preferred size 132 after the short rows
        // absorbs extra width.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(updatedLabel)
                    .addComponent(taxLabel)
                    .addComponent(priceLabel)
                    .addComponent(nameLabel)
                    .addComponent(categoryLabel)
                    .addComponent(quantityLabel)
                    .addComponent(typeLabel)
                    .addComponent(createdLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(nameField)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(categoryCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chooseButton))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(createdDateLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(createdTimeLabel))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(priceField, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(currencyLabel))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(grossRadio)
                                .addGap(18, 18, 18)
                                .addComponent(netRadio))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(quantityField, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(unitCombo, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(taxRateCombo, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(percentLabel))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(updatedDateLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(updatedTimeLabel)))
                        .addGap(0, 132, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically: one baseline-aligned row per field in the order name, price, type, category,
        // quantity, tax rate, created, updated, with the closing container gap taking leftover
        // height.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(priceLabel)
                    .addComponent(priceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(currencyLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(grossRadio)
                    .addComponent(netRadio)
                    .addComponent(typeLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(categoryCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(chooseButton)
                    .addComponent(categoryLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(quantityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(unitCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(quantityLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(taxLabel)
                    .addComponent(taxRateCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(percentLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(createdDateLabel)
                    .addComponent(createdTimeLabel)
                    .addComponent(createdLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(updatedTimeLabel)
                        .addComponent(updatedDateLabel))
                    .addComponent(updatedLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // formPanel keeps its preferred height and the elastic gap below it holds the form at the
        // top when this panel grows taller.
        GroupLayout mainLayout = new GroupLayout(this);
        this.setLayout(mainLayout);
        mainLayout.setHorizontalGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        mainLayout.setVerticalGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainLayout.createSequentialGroup()
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 13, Short.MAX_VALUE))
        );
    }

    @Override
    public final String getPanelTitelEdit()
    {
        // Titles for editing an existing item and for creating a new one, both localised by the
        // controller.
        return controller.s("aendern");
    }

    @Override
    public final String getPanelTitelNew()
    {
        return controller.s("anlegen");
    }

    @Override
    public final void setObjToGui(DataboxZeile obj)
    {
        // Stored even when null, so getObj then returns null as well.
        currentRow=obj;

        if (currentRow==null)
        {
            // No row means a new item: it takes the id of a fresh DTO from the controller, and
            // every widget keeps the constructor's defaults.
            objectId=controller.newDto().getId();
        }
        else
        {
            objectId=obj.getId();
            // Blank timestamp columns keep the constructor's current time instead of showing an
            // empty date.
            if (!obj.get(0).isEmpty()) createdTs=obj.get(0);
            if (!obj.get(2).isEmpty()) updatedTs=obj.get(2);
            createdDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, createdTs));
            createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), createdTs));
            updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, updatedTs));
            updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), updatedTs));           

            nameField.setText(obj.get(4));
            // Column 5 holds the type code: 0 selects gross, 1 selects net, and any other value
            // leaves the current selection, which is gross on a fresh form.
            if (obj.get(5).equals("0"))
            {
                grossRadio.setSelected(true);
            }    
            if (obj.get(5).equals("1"))
            {
                netRadio.setSelected(true);
            }    
            // Price, quantity and tax rate are held in database format and converted for display;
            // the rate conversion matches the format of the tax combo entries so setComboItem can
            // find it, while unit and category are set as stored.
            priceField.setText(TmBetrag.dbToGui(controller, obj.get(6)));
            quantityField.setText(TmBetrag.dbToGui(controller, obj.get(7)));
            TmUtils.setComboItem(obj.get(8), unitCombo);
            TmUtils.setComboItem(obj.get(9), categoryCombo); 
            TmUtils.setComboItem(TmBetrag.dbToGui(controller, obj.get(10)), taxRateCombo);
        }    
    }

    @Override
    public final void setGuiToObj(DataboxZeile obj)
    {
        // Only an id obtained by setObjToGui is applied; while objectId is 0 the row's own id
        // stays.
        if (objectId!=0) obj.setId(objectId);
        // Column 0 is always overwritten with createdTs, so a loaded row keeps its original
        // creation time and a new row gets the time the form was opened.
        obj.set(0, createdTs);
        // An empty column 2 in the target row gets the creation time, so both columns match;
        // otherwise it is stamped with the time of this call. Example: a form opened at T1 and
        // saved at T2 stores T1 twice into a row whose column 2 was empty, but T2 into column 2 of
        // a row that already had a value there.
        if (obj.get(2).isEmpty())
        {    
            obj.set(2, createdTs);
        }    
        else
        {    
            obj.set(2, TmTimestamp.getCurTimeStamp());
        }    
        obj.set(4, nameField.getText());
        // Writes 0 for gross and 1 for net, the same codes setObjToGui reads.
        if (grossRadio.isSelected())
        {
            obj.set(5, "0");
        }    
        if (netRadio.isSelected())
        {
            obj.set(5, "1");
        }    
        // Price, quantity and tax rate are parsed from display text and stored in database format;
        // these calls use a different TmBetrag parse method than the checks in sindEingabenKorrekt
        // and have no try block around them.
        obj.set(6, TmBetrag.parseGuiToTmbetrag_OhneException(controller, priceField.getText()).getTmbetragToDb());    
        obj.set(7, TmBetrag.parseGuiToTmbetrag_OhneException(controller, quantityField.getText()).getTmbetragToDb());    
        obj.set(8, TmUtils.getComboValue(unitCombo));
        obj.set(9, TmUtils.getComboValue(categoryCombo));
        obj.set(10, TmBetrag.parseGuiToTmbetrag_OhneException(controller, TmUtils.getComboValue(taxRateCombo)).getTmbetragToDb());
    }

    @Override
    public final boolean sindEingabenKorrekt()
    {
        // Errors are collected in fmc instead of returning at the first one, so a single message
        // lists every faulty field.
        FehlerMeldungController fmc=new FehlerMeldungController(controller);
        if (this.nameField.getText().trim().isEmpty()) fmc.addFehlerLeeresFeld(controller.s("bezeichnung"));
        // Blank text is reported as an empty field; otherwise any exception from parsing it as an
        // amount reports it as incorrect, so the price gets at most one error.
        if (this.priceField.getText().trim().isEmpty())
        {
            fmc.addFehlerLeeresFeld(controller.s("preis"));
        }
        else
        {
            try
            {
                TmBetrag.getGuiToTmbetrag(controller, priceField.getText());
            }
            catch (Exception e)
            {
                fmc.addFehlerInkorrektesFeld(controller.s("preis"));
            }    
        }  
        if (this.quantityField.getText().trim().isEmpty())
        {
            fmc.addFehlerLeeresFeld(controller.s("anzahl"));
        }
        else
        {
            // A non-blank quantity is checked by fmc itself against the field's text.
            fmc.checkGuiBetrag(quantityField, controller.s("anzahl"));
        }  
        if (unitCombo.getSelectedItem().toString().isEmpty());
        if (categoryCombo.getSelectedItem().toString().isEmpty());
        // The rate comes from the selected item, which in this editable combo can be typed text;
        // the leading empty entry counts as empty, anything else must parse as an amount.
        if (taxRateCombo.getSelectedItem().toString().isEmpty())
        {
            fmc.addFehlerLeeresFeld(controller.s("umsatzsteuersatz"));
        }
        else
        {
            try
            {
                TmBetrag.getGuiToTmbetrag(controller, taxRateCombo.getSelectedItem().toString());
            }
            catch (Exception e)
            {
                fmc.addFehlerInkorrektesFeld(controller.s("umsatzsteuersatz"));
            }    
        }    
        // Shows all collected errors at once and returns false; true comes back only when no check
        // added an error.
        if (fmc.istFehlerhaft())
        {
            fmc.showFehlermeldung();
            return false;
        }
        return true;
    }


    @Override
    public final JPanel getPanel()
    {
        // The form is its own panel, so the host gets this object directly.
        return this;
    }


    /**
     * Fixed answers for the tab's Esc handling: tabEscFragen answers false, the title and message
     * are fixed German strings rather than controller strings, tabEscClickSave answers true and
     * tabEscClickCancel does nothing.
     */
    public final boolean tabEscFragen()
    {
        return false;
    }

    public final String tabFrageTitle()
    {
        return "Bestätigung";
    }

    public final String tabFrageMess()
    {
        return "Speichern?";
    }

    public final boolean tabEscClickSave()
    {
        return true;
    }

    public final void tabEscClickCancel()
    {
    }
    
    @Override
    public final void feldeGeaendert(int feld)
    {
    }
    
    public final boolean isFormInitialisiert()
    {
        return formInitialized;
    }

    public final void tabClose(int newSelection)
    {
        // Closing is handed to the tab holder given to the constructor, passing newSelection
        // through unchanged.
        tabHolder.tabClose(newSelection);
    }

    public final DataboxZeile getObj()
    {
        // The row last passed in, or null for a new item.
        return currentRow;
    }
    
    
    
    /**
     * Registers the given listener on the unit and tax combos and on the name, price and quantity
     * fields; the category combo and the radio buttons get none.
     */
    @Override
    public final void setEnterKeyListener(IListener l)
    {
        TmListeners.initEnterListener(l, unitCombo);
        TmListeners.initEnterListener(l, taxRateCombo);
        TmListeners.initEnterListener(l, nameField);
        TmListeners.initEnterListener(l, priceField);
        TmListeners.initEnterListener(l, quantityField);
    }    

    private JButton chooseButton;
    private JComboBox unitCombo;
    /**
     * Package-visible so ComboRefreshListener can refill and reselect it after the category
     * dialog.
     */
    JComboBox categoryCombo;
    private JComboBox taxRateCombo;
    private JLabel nameLabel;
    private JLabel createdTimeLabel;
    private JLabel updatedLabel;
    private JLabel updatedDateLabel;
    private JLabel updatedTimeLabel;
    private JLabel currencyLabel;
    private JLabel priceLabel;
    private JLabel quantityLabel;
    private JLabel categoryLabel;
    private JLabel typeLabel;
    private JLabel taxLabel;
    private JLabel percentLabel;
    private JLabel createdLabel;
    private JLabel createdDateLabel;
    private JPanel formPanel;
    private JRadioButton grossRadio;
    private JRadioButton netRadio;
    private JTextField nameField;
    private JTextField priceField;
    private JTextField quantityField;
    private ButtonGroup typeGroup;
    // End of variables declaration//GEN-END:variables


}
