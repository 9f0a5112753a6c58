/*
 * Edits one room-category entry of a tariff: a category picked through a dialog, a base price, a
 * table of price rows linked to the entry, and a line chart of the daily price over a chosen year.
 * The host calls setObjToGui to load an existing row or to start a new one. saveEntry validates
 * with sindEingabenKorrekt, copies the form into a row with setGuiToObj and adds or updates that
 * row in table 1054. roomDtoId ties the parts together: it becomes the saved row's id, filters the
 * price table on column 0, and is written into each new price row. Field edits arrive through
 * feldeGeaendert, with index 0 for the price and 1 for the year, while formInitialized is cleared
 * around programmatic edits.
 */
package mitadex.preisangabe;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

import mitadex.booking2.Pricing;
import mitadex.dialog.RoomCategoryPanel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmColor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * Edit panel for the base price of a room category in a hotel, with its price table and yearly price chart.
 */
public final class RoomPriceEditPanel extends JPanel implements InterfacePanel_Edit
{
    /**
     * Package-visible, like roomDtoId and tableModel, so the listener classes in this package can
     * reach the panel's state through their owner reference.
     */
    Controller controller;
    /**
     * Row being edited; for a new entry it stays null until the first successful saveEntry stores
     * the added row here, and from then on every save updates it instead of adding a new row.
     */
    private DataboxZeile currentRow;
    /**
     * False while code itself writes into the watched fields (in initGUI, setObjToGui and
     * saveEntry), so isFormInitialisiert reports false during those edits; true otherwise.
     */
    boolean formInitialized = false;
    private InterfaceOpenReiter tabHost;
    /**
     * Table that saveEntry adds to or updates; sindEingabenKorrekt scans the same table 1054,
     * named there by literal, for duplicate categories.
     */
    private int tableId = 1054;
    private int filterValue = 0;
    /**
     * Id shared by the saved entry row and its price rows: setGuiToObj writes it as the row id,
     * the price table filter matches it in column 0, and NewPriceListener writes it into each new
     * price row.
     */
    int roomDtoId;
    private int tarifId;
    /**
     * -1 means no category is chosen; sindEingabenKorrekt reports it as an empty field, and
     * updateChart passes it to Pricing unchanged.
     */
    int categoryId = -1;
    private PanelEinstellungListe_Filter_BenDef filter;
    /**
     * Model of the price table, assigned in initTableAndButtons; NewPriceListener refreshes it
     * after adding a row, so it is only set once setObjToGui has run.
     */
    TabellenModell tableModel;
    
    JButton chooseButton;
    private JButton saveButton;
    private JButton deleteButton;
    private JButton editButton;
    private JButton settingsButton;
    private JButton addButton;
    private JLabel countLabel;
    private JTable table;
    private JLabel priceLabel;
    private JLabel currencyLabel;
    private JLabel categoryLabel;
    private JLabel yearLabel;
    private JPanel buttonPanel;
    private JPanel mainPanel;
    private JPanel tablePanel;
    private JPanel yearPanel;
    private JPanel chartPanel;
    private JPanel inputPanel;
    private JScrollPane tableScrollPane;
    private JTextField priceField;
    JTextField categoryField;
    private JTextField yearField;

    /**
     * Builds every component and its GroupLayout before storing the arguments. initGUI runs last
     * because it reads controller for texts and the currency sign and replaces the placeholder
     * texts set here.
     */
    public RoomPriceEditPanel(Controller controller, TarifPanel tabHost, DataboxZeile currentRow, int tarifId)
    {
        mainPanel = new JPanel();
        inputPanel = new JPanel();
        priceLabel = new JLabel();
        priceField = new JTextField();
        currencyLabel = new JLabel();
        categoryLabel = new JLabel();
        categoryField = new JTextField();
        chooseButton = new JButton();
        saveButton = new JButton();
        tablePanel = new JPanel();
        buttonPanel = new JPanel();
        tableScrollPane = new JScrollPane();
        table = new JTable();
        addButton = new JButton();
        deleteButton = new JButton();
        editButton = new JButton();
        countLabel = new JLabel();
        settingsButton = new JButton();
        yearPanel = new JPanel();
        chartPanel = new JPanel();
        yearField = new JTextField();
        yearLabel = new JLabel();

        inputPanel.addComponentListener(new ComponentShownAdapter(this));

        priceLabel.setText("Basispreis für diese Zimmerkategorie:");

        priceField.setText("jTextField1");
        priceField.addKeyListener(new PriceFieldKeyListener(this));

        currencyLabel.setText("EUR");

        categoryLabel.setText("Zimmerkategorie:");

        categoryField.setEditable(false);
        categoryField.setText("jTextField2");

        chooseButton.setText("auswählen...");
        chooseButton.addActionListener(new ChooseButtonActionListener(this));

        saveButton.setText("Speichern");
        saveButton.addActionListener(new SaveButtonActionListener(this));

        // One row with two cells: the button bar with the price table goes on the left and the
        // year field with the chart on the right, in the order the two panels are added below.
        tablePanel.setLayout(new GridLayout(1, 2));

        // Placeholder model only; initTableAndButtons binds the table to table 1055 through
        // TmTabelle.setTabMod once the entry id is known.
        table.setModel(new DefaultTableModel(
                new Object[][]
        {
            { null, null, null, null },
            { null, null, null, null },
            { null, null, null, null },
            { null, null, null, null }
        },
                new String[]
        {
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        tableScrollPane.setViewportView(table);

        addButton.setIcon(new ImageIcon(getClass().getResource("/add 24-24.png"))); // NOI18N
        addButton.setToolTipText("");
        addButton.setName(""); // NOI18N
        addButton.addActionListener(new AddButtonActionListener(this));

        deleteButton.setIcon(new ImageIcon(getClass().getResource("/delete_24-24.png"))); // NOI18N
        deleteButton.setToolTipText("");
        deleteButton.addActionListener(new DeleteButtonActionListener(this));

        editButton.setIcon(new ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
        editButton.setToolTipText("");
        editButton.addActionListener(new EditButtonActionListener(this));

        countLabel.setText("[0]");

        settingsButton.setIcon(new ImageIcon(getClass().getResource("/einst24.png"))); // NOI18N
        settingsButton.setToolTipText("");
        settingsButton.addActionListener(new SettingsButtonActionListener(this));

        // Puts the add, delete and edit buttons, the count label and the settings button in one
        // row above the table scroll pane, with a stretchable gap that pushes the count label and
        // settings button to the right.
        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tableScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
            .addGroup(buttonPanelLayout.createSequentialGroup()
            .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(editButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(countLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(settingsButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
            .addContainerGap())
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
            .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
            .addComponent(settingsButton)
            .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addComponent(countLabel)
            .addComponent(editButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 212, Short.MAX_VALUE)
            .addContainerGap())
        );

        tablePanel.add(buttonPanel);

        // Empty layout for now; updateChart swaps it for a BorderLayout that holds the chart.
        GroupLayout chartPanelLayout = new GroupLayout(chartPanel);
        chartPanel.setLayout(chartPanelLayout);
        chartPanelLayout.setHorizontalGroup(
            chartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        chartPanelLayout.setVerticalGroup(
            chartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 223, Short.MAX_VALUE)
        );

        // Placeholder year; initGUI replaces it with the current year before any chart is drawn.
        yearField.setText("2010");

        yearLabel.setText("Jahr:");

        GroupLayout yearPanelLayout = new GroupLayout(yearPanel);
        yearPanel.setLayout(yearPanelLayout);
        yearPanelLayout.setHorizontalGroup(
            yearPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(yearPanelLayout.createSequentialGroup()
            .addGroup(yearPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(chartPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, yearPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(yearLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(yearField, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
            .addGap(0, 195, Short.MAX_VALUE)))
            .addContainerGap())
        );
        yearPanelLayout.setVerticalGroup(
            yearPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, yearPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(yearPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(yearField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(yearLabel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(chartPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap())
        );

        tablePanel.add(yearPanel);

        // Category row above the price row, with both labels right-aligned in one column and
        // tablePanel below, taking the remaining height.
        GroupLayout inputPanelLayout = new GroupLayout(inputPanel);
        inputPanel.setLayout(inputPanelLayout);
        inputPanelLayout.setHorizontalGroup(
            inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(inputPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addComponent(categoryLabel)
            .addComponent(priceLabel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(inputPanelLayout.createSequentialGroup()
            .addComponent(priceField, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(currencyLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(saveButton))
            .addGroup(inputPanelLayout.createSequentialGroup()
            .addComponent(categoryField, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(chooseButton)))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(tablePanel, GroupLayout.DEFAULT_SIZE, 671, Short.MAX_VALUE)
        );
        inputPanelLayout.setVerticalGroup(
            inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, inputPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(categoryLabel)
            .addComponent(categoryField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(chooseButton))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(priceLabel)
            .addComponent(priceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(currencyLabel)
            .addComponent(saveButton))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(tablePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(inputPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(inputPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // These assignments must stay before initGUI, which calls controller for every label text.
        this.controller = controller;
        this.tarifId = tarifId;
        this.tabHost = tabHost;
        this.currentRow = currentRow;
        initGUI();
    }

    /**
     * Serves as the tab title once the entry exists, so the tab shows the chosen category name; it
     * is empty until a category is picked.
     */
    @Override
    public final String getPanelTitelEdit()
    {
        return categoryField.getText();
    }

    @Override
    public final String getPanelTitelNew()
    {
        return controller.s("hinzufuegen");
    }

    /**
     * Loads the form. With null it starts a new entry with a fresh id from controller.newDto() and
     * opens the category chooser; with a row it takes the row's id, category id (column 1),
     * category name (column 2) and stored price (column 3). Both paths set roomDtoId before
     * initTableAndButtons, whose table filter is built from it.
     */
    @Override
    public final void setObjToGui(DataboxZeile obj)
    {
        if (obj == null)
        {
            // The id is taken now, before any save, so price rows added before the first save
            // already carry the id that setGuiToObj later gives the saved entry.
            roomDtoId = controller.newDto().getId();
            initTableAndButtons();
            updateChart();
            openCategoryDialog();
        } else
        {
            roomDtoId = obj.getId();
            initTableAndButtons();

            // An existing entry keeps its category, so the chooser is hidden rather than just
            // disabled.
            chooseButton.setVisible(false);
            // If column 1 cannot be parsed it falls back to -1, the same "no category" value that
            // validation rejects.
            this.categoryId = TmUtils.pars(obj.get(1), -1);
            updateChart();

            categoryField.setText(obj.get(2));

            // Same guard as in saveEntry: the stored price is written while the form reports
            // itself as not initialized.
            formInitialized = false;
            priceField.setText(TmBetrag.dbToGui(controller, obj.get(3)));
            formInitialized = true;
        }
    }

    /**
     * Writes the form into a row: column 0 holds the tariff id, 1 the category id, 2 the category
     * name and 3 the price in storage format; an unchosen category is written as "-1".
     */
    @Override
    public final void setGuiToObj(DataboxZeile obj)
    {
        // With roomDtoId 0 the row keeps its own id; otherwise the id is overwritten so the saved
        // row matches the id its price rows were filtered by and stamped with.
        if (roomDtoId != 0)
        {
            obj.setId(roomDtoId);
        }
        obj.set(0, tarifId + "");
        obj.set(1, categoryId + "");
        obj.set(2, categoryField.getText());
        obj.set(3, TmBetrag.parseGuiToTmbetrag_OhneException(controller, priceField.getText()).getTmbetragToDb());
    }

    @Override
    public final void setEnterKeyListener(IListener listener)
    {
    }

    /**
     * Collects every problem in one FehlerMeldungController and shows them together, returning
     * false if any was recorded. As a side effect, a duplicate category is cleared from the form.
     */
    @Override
    public final boolean sindEingabenKorrekt()
    {
        FehlerMeldungController fe = new FehlerMeldungController(controller);

        // checke ob diese zimmerkategorie schon hinzugefügt wurde in diesem tarif
        for (DataboxZeile z : controller.getData().getTabelle(1054, 0).getZeilen())
        {
            // Only rows of the same tariff count, and the entry's own row is skipped by id, so
            // saving an existing entry again does not clash with itself.
            if (z.get(0).equals(tarifId + "") && z.getId() != roomDtoId)
            {
                // Example: with tarifId 3, categoryId 7 and roomDtoId 15, another row with id 12
                // holding "3" and "7" is a duplicate. The values are compared as strings.
                if (z.get(1).equals(categoryId + ""))
                {
                    // gefunden... somit leeren, damit user selber zimmerkate auswählen muss
                    categoryId = -1;
                    // Resetting categoryId also trips the empty-category check below, so a
                    // duplicate yields two messages.
                    categoryField.setText("");
                    chooseButton.setEnabled(true);
                    fe.addFehler(controller.s("diese_zimmerkategorie_ist_bereits_hinzugefuegt."));
                }
            }
        }

        // Catches both a category that was never chosen and one that was just cleared as a
        // duplicate.
        if (categoryId == -1)
        {
            fe.addFehlerLeeresFeld(controller.s("zimmerkategorie"));
        }

        if (priceField.getText().trim().isEmpty())
        {
            // an empty price is accepted
        }

        if (fe.istFehlerhaft())
        {
            fe.showFehlermeldung();
            return false;
        }
        return true;
    }

    /**
     * Reformats the price and validates. It then adds a row to tableId (first save of a new entry)
     * or updates currentRow, refreshes the host's table and tab name, locks the category and
     * redraws the chart. Returns whether the save happened.
     */
    final boolean saveEntry()
    {
        // always format before save
        final TmBetrag zg = TmBetrag.parseGuiToTmbetrag_OhneException(controller, priceField.getText());
        // Reformatting comes before validation, so the field shows the normalized amount even when
        // the save fails; the guard marks this as a programmatic edit.
        formInitialized = false;
        priceField.setText(zg.getTmbetragToGui(controller));
        formInitialized = true;

        // Disabled before validating, so after a failed save the button stays off until the next
        // price edit turns it back on through feldeGeaendert(0).
        saveButton.setEnabled(false);
        if (sindEingabenKorrekt())
        {
            controller.setCursorWait();

            // add or update data
            if (currentRow == null)
            {
                // setGuiToObj overwrites this new row's id with roomDtoId, so the stored row keeps
                // the id its price rows already reference.
                final DataboxZeile dto = controller.newDto();
                setGuiToObj(dto);
                controller.getData().add(tableId, dto);
                // Keeping the added row here sends every later save into the update branch.
                currentRow = dto;
            } else
            {
                setGuiToObj(currentRow);
                controller.getData().updateTabelle(tableId, currentRow);
            }

            // refresh table and tab title
            tabHost.refreshTabelle(null);
            // The category name now becomes the tab title.
            tabHost.refreshTabName(this, getPanelTitelEdit());
            // category can no longer be changed
            chooseButton.setEnabled(false);
            controller.setCursorDefault();
            updateChart();
            return true;
        }
        return false;
    }

    @Override
    public final JPanel getPanel()
    {
        return this;
    }

    /**
     * Tab-closing hooks for the host: closing always asks first, using the title and message
     * below. Answering save runs saveEntry and returns its result, and cancel does nothing.
     */
    public final boolean tabEscFragen()
    {
        return true;
    }

    public final String tabFrageTitle()
    {
        return controller.s("bestaetigung");
    }

    public final String tabFrageMess()
    {
        return controller.s("moechten_sie_die_vorgenommenen_aenderungen_speichern");
    }

    public final boolean tabEscClickSave()
    {
        return saveEntry();
    }

    public final void tabEscClickCancel()
    {
        // nothing
    }

    /**
     * Called with the index given to TmListeners.initListener in initGUI: 0 for the price field
     * and 1 for the year field.
     */
    @Override
    public final void feldeGeaendert(int p)
    {
        if (p == 0)
        {
            // enable save button
            saveButton.setEnabled(true);
            // The tab title is the category field text, so it is refreshed only once a category is
            // set.
            if (this.categoryId != -1)
            {
                tabHost.refreshTabName(this, getPanelTitelEdit());
            }
        } else if (p == 1)
        {
            // update chart for new year
            // need to check year = number
            int Jahr = TmUtils.pars(yearField.getText(), -1);
            // Both bounds are exclusive: "1901" and "2299" redraw the chart, while "1900", "99" or
            // non-numeric text (parsed to -1) leave the old chart in place.
            if (Jahr > 1900 && Jahr < 2300)
            {
                //ok
                updateChart();
            }

        }
    }

    public final boolean isFormInitialisiert()
    {
        return formInitialized;
    }

    public final void tabClose(int mit)
    {
        tabHost.tabClose(mit);
    }

    public final DataboxZeile getObj()
    {
        return this.currentRow;
    }

    /**
     * Replaces the designer placeholders with localized texts, the currency sign and a
     * default-formatted price, and registers the two change listeners. formInitialized becomes
     * true only after all of these writes.
     */
    private void initGUI()
    {
        categoryField.setText("");

        // formiere daten zu gui   
        priceField.setText(new TmBetrag().getTmbetragToGui(controller));
        // The chart opens on the current year.
        yearField.setText(TmDatum.getYYYY_ausDate(new Date()));
        currencyLabel.setText(controller.getWaehrungszeichen());
        // Nothing has been edited yet, so save starts disabled.
        saveButton.setEnabled(false);
        // admin-textfelder formieren
        categoryLabel.setText(controller.s("zimmerkategorie") + ":");
        priceLabel.setText(controller.s("basispreis_fuer_diese_zimmerkategorie") + ":");
        chooseButton.setText(controller.s("auswaehlen..."));
        saveButton.setText(controller.s("speichern"));
        yearLabel.setText(controller.s("jahr") + ":");
        // füge listener hinzu
        TmListeners.initListener(this, priceField, 0);
        // Index 1 sends year edits to the chart branch of feldeGeaendert.
        TmListeners.initListener(this, yearField, 1);

        formInitialized = true;
    }

    /**
     * when user want to choose a new category
     */
    final void openCategoryDialog()
    {
        // create dialog to choose room category
        final InterfaceFuerDict dict = new RoomCategoryPanel(controller, 0, tarifId);
        // Opens the room category list for this tariff in a selection dialog, with
        // RowSelectionListener receiving the choice. The list is linked to its dialog after the
        // dialog is created and before showDia, because the list and the dialog each need the
        // other.
        dict.setSelectionMode(0);
        // create dialog...
        final RowSelectionListener rs = new RowSelectionListener(this);
        final DialogSelectAusDict dia = new DialogSelectAusDict(controller, dict, rs);
        dict.setParentDialog(dia);
        dia.setDialogDimension(new Dimension(600, 700));
        dia.showDia();
    }

    /**
     * Rebuilds the daily price chart for the year in the year field.
     */
    final void updateChart()
    {
        // get data
        int year = TmUtils.pars(yearField.getText(), -1);
        // Covers the whole year in the field, from 1 January to 31 December, and prices each day
        // with Pricing.getPriceForDate for this tariff and category.
        Date from = TmDatum.getDateFrom_String("01", "01", year + "");
        Date to = TmDatum.getDateFrom_String("31", "12", year + "");
        // Series key shared by every point; the legend flag of createLineChart is off, so the key
        // is never displayed.
        String name = "testverlauf";
        final DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        // The loop runs while d is not after to, so 31 December is included: 365 points in a
        // normal year and 366 in a leap year.
        for (Date d = from; d.after(to) == false; d = TmDatum.getDatum_Plus(d, Calendar.DATE, 1))
        {
            // Each day's date string in storage format is the category key, which keeps every day
            // a distinct point on the hidden x axis.
            final String col = TmDatum.dateToDb(d);
            dataset.addValue(Pricing.getPriceForDate(controller, tarifId, categoryId, d).toDouble(), name, col);
        }
        // The flags after the orientation turn the legend off, tooltips on and URLs off.
        final JFreeChart chart = ChartFactory.createLineChart(controller.s("verlauf_nach_tagen"), "", "", dataset, PlotOrientation.VERTICAL, false, true, false);
        if (controller.showOtherFonts())
        {
            chart.getTitle().setFont(controller.getOtherFont());
        }
        // This is separate from the chartPanel field, which only serves as the container the chart
        // is put into.
        final ChartPanel chartPanel1 = new ChartPanel(chart);
        chartPanel1.setPreferredSize(new Dimension(300, 400));
        final CategoryPlot plot = (CategoryPlot) chart.getPlot();
        // Series 0 is the only series in the dataset.
        plot.getRenderer().setSeriesPaint(0, TmColor.RED);
        plot.getRenderer().setSeriesStroke(0, new BasicStroke(1.5f));

        CategoryAxis axis = plot.getDomainAxis();
        axis.setVisible(false); // hide x axis        
        plot.getRenderer().setSeriesPaint(0, TmColor.RED);

        // add to panel
        chartPanel.removeAll();
        // removeAll first drops the chart from the previous call, so only one chart is ever shown;
        // the layout is set again on every call.
        chartPanel.setLayout(new BorderLayout());
        chartPanel.add(chartPanel1);
        // These calls paint the new chart right away instead of waiting for the next layout pass.
        chartPanel.repaint();
        chartPanel.updateUI();
        chartPanel.paintAll(chartPanel.getGraphics());
    }

    /**
     * this is for table and button shown
     */
    private void initTableAndButtons()
    {
        // Tooltip texts are kept in locals because setBE_und_DoppelClick below receives them along
        // with their buttons.
        final String m0 = controller.s("hinzufuegen");
        addButton.setToolTipText(m0);
        final String m1 = controller.s("loeschen");
        deleteButton.setToolTipText(m1);
        final String m2 = controller.s("aendern");
        editButton.setToolTipText(m2);
        final String m3 = controller.s("einstellungen");
        settingsButton.setToolTipText(m3);

        // tabelle initialisieren
        filter = new PanelEinstellungListe_Filter_BenDef(controller);
        // Shows only this entry's price rows: column 0 must equal roomDtoId, so roomDtoId must be
        // set before this runs.
        filter.addBedingung(0, this.roomDtoId + "");
        // This is the model that NewPriceListener later refreshes when a price row is added.
        tableModel = TmTabelle.setTabMod(controller, 1055, 0, table, filter);

        // button actions
        addButton.addActionListener(new AddButtonListener(this, table, countLabel));
        deleteButton.addActionListener(new DeleteRowsListener(this, table, countLabel));
        editButton.addActionListener(new EditRowListener(this, table, countLabel));

        // init popup
        TmTabelle.initEinstPopup(controller, settingsButton, 1055, 0, tableModel, table);
        // One popup goes on the settings button, and a second is built for the table itself and
        // passed along with the buttons and their tooltip texts.
        TmTabelle.setBE_und_DoppelClick(table, TmTabelle.initEinstPopup(controller, null, 1055, 0, tableModel, table), addButton, m0, deleteButton, m1, editButton, m2, settingsButton, m3);

        // label count
        if (countLabel != null)
        {
            // Shows the number of rows left after filtering, for example "[3]", in the same format
            // NewPriceListener uses after an add.
            countLabel.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
        }
    }

    void inputPanelComponentShown(ComponentEvent evt)
    {
    }

    /**
     * Pressing Enter in the price field saves at once, just like the save button.
     */
    void priceFieldKeyPressed(KeyEvent evt)
    {
        // save on enter
        if (evt.getKeyCode() == KeyEvent.VK_ENTER)
        {
            saveEntry();
        }
    }

    void chooseButtonActionPerformed(ActionEvent evt)
    {
        // Lets the user pick again while the button is enabled; sindEingabenKorrekt re-enables it
        // after clearing a duplicate, and saveEntry disables it.
        openCategoryDialog();
    }

    void saveButtonActionPerformed(ActionEvent evt)
    {
        saveEntry();
    }

    void addButtonActionPerformed(ActionEvent evt)
    {
    }

    void deleteButtonActionPerformed(ActionEvent evt)
    {
    }

    void editButtonActionPerformed(ActionEvent evt)
    {
    }

    void settingsButtonActionPerformed(ActionEvent evt)
    {
    }
}
