/*
 * A modal Swing dialog for creating or editing one price entry. An entry is either a day-and-month
 * range that repeats every year or a range of exact dates, each with a price. The constructor
 * builds the widgets, gives them localized texts and defaults, and, when given an existing row,
 * loads its columns into the matching half of the form. Saving through the button or Enter in any
 * input field first runs validateInput, which checks the fields and looks for overlapping rows in
 * the controller's table data; only then does save fill a row and hand it to the listener. The
 * radio buttons choose which half is editable through updateFieldStates, and feldeGeaendert keeps
 * the two year fields equal.
 */
package mitadex.preisangabe;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmUtils;

/**
 * Implements TmListenersInterface so TmListeners.initListener can take this dialog as the receiver
 * for changes of the two year fields, which are numbered 10 and 11 and handled in feldeGeaendert.
 */
public final class PreisangabeDialog extends javax.swing.JDialog implements TmListenersInterface {
	
	/**
	 * Supplies localized texts, the currency sign, new rows and the stored table data, and its GUI
	 * is the owner window of this modal dialog.
	 */
	private Controller controller;
	/**
	 * Compared with column 0 of stored rows, so the overlap check only looks at rows carrying this
	 * same value; save does not write it into the row.
	 */
	private int rowId;
	/**
	 * Receives the filled row from save; the dialog itself never inserts the row into the
	 * controller's table.
	 */
	private IListener listener;
	/**
	 * False until the constructor finishes and briefly again while feldeGeaendert copies a year,
	 * so isFormInitialisiert reports those programmatic field changes as not initialized.
	 */
	private boolean formInitialized = false;
	/**
	 * True when no entry was passed; save uses it to decide between a fresh row from the
	 * controller and changing the passed row in place.
	 */
	private boolean newEntry = false;
	/**
	 * Row being edited, or null when creating; the overlap check skips it by id so an edited entry
	 * is never compared with its own stored version.
	 */
	private DataboxZeile entry = null;
	
	/**
	 * A null entry means create mode; otherwise the row's columns 1 to 8 prefill the form. The
	 * dialog is not shown here; because it is modal, a caller's setVisible(true) blocks until save
	 * or cancel hides it.
	 */
	public PreisangabeDialog(Controller controller, IListener listener, int rowId, DataboxZeile entry) {
		super(controller.getGui(), true);
		// The widgets must exist before any of the setText calls below, and initComponents also
		// packs the dialog, which gives the size the centering uses.
		this.initComponents();
		this.controller = controller;
		this.listener = listener;
		this.rowId = rowId;
		this.entry = entry;
		
		// The title is the only place where create and edit mode look different before saving.
		if (entry == null) {
			this.newEntry = true;
			this.setTitle(controller.s("anlegen"));
		} else {
			this.setTitle(controller.s("aendern"));
		}
	
		/*
		 * Dialog wird per Escaptaste geschlossen 
		 */
		DialogCloseListener dialogListener = new DialogCloseListener(this);
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		// WHEN_IN_FOCUSED_WINDOW makes Escape fire while focus is on any component inside the
		// dialog, not only on the root pane itself.
		getRootPane().registerKeyboardAction(dialogListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		/*
		 * Dialog mittig setzen
		 */
		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension screenDimension = tk.getScreenSize();
		// Uses the packed size from initComponents. Example: a 1920x1080 screen and a 500x300
		// dialog give (1920-500)/2 = 710 and (1080-300)/2 = 390 as the top-left corner.
		setLocation((screenDimension.width - getWidth()) / 2, (screenDimension.height - getHeight()) / 2);
		
		// Replaces the fixed German placeholder texts set in initComponents with strings looked up
		// through the controller.
		yearlyRadio.setText(controller.s("jedes_jahr"));
		yearlyFromLabel.setText(controller.s("ab") + ":");
		yearlyToLabel.setText(controller.s("bis") + ":");
		yearlyPriceLabel.setText(controller.s("preis") + ":");
		yearlyCurrencyLabel.setText(controller.getWaehrungszeichen());
		dateRadio.setText(controller.s("an_genauen_tagen"));
		dateFromLabel.setText(controller.s("ab") + ":");
		dateToLabel.setText(controller.s("bis") + ":");
		datePriceLabel.setText(controller.s("preis") + ":");
		dateCurrencyLabel.setText(controller.getWaehrungszeichen());
		saveButton.setText(controller.s("speichern"));
		cancelButton.setText(controller.s("abbrechen"));
		
		// Default form: yearly mode, from day 01 of the month at index 1 to day 31 of the month at
		// index 12, empty prices, and the current year in both year fields of the exact-date half.
		yearlyRadio.setSelected(true);
		yearlyFromDayField.setText("01");
		TmUtils.fillComboMitMonaten(controller,fromMonthCombo);
		yearlyToDayField.setText("31");
		TmUtils.fillComboMitMonaten(controller,toMonthCombo);
		// After filling, each month combo must hold at least 13 items, because setSelectedIndex
		// throws IllegalArgumentException for an index out of range; elsewhere the index is used
		// directly as the month number.
		fromMonthCombo.setSelectedIndex(1);
		toMonthCombo.setSelectedIndex(12);
		yearlyPriceField.setText("");
		dateFromDayField.setText("");
		TmUtils.fillComboMitMonaten(controller,dateFromMonthCombo);
		// Both year fields start at the current year, so a new exact-date entry only needs days
		// and months unless it spans years.
		dateFromYearField.setText(TmDatum.getYYYY_ausDate(new Date()));
		dateToDayField.setText("");
		TmUtils.fillComboMitMonaten(controller,dateToMonthCombo);
		dateToYearField.setText(TmDatum.getYYYY_ausDate(new Date()));
		datePriceField.setText("");
		// With yearly selected this disables the exact-date half; it is called again after loading
		// an entry because the selected radio may have changed.
		updateFieldStates();
		
		/*
		 * Listeners für verknüpfte Felder (10 = Jahr ab, 11 = Jahr bis)
		 */
		TmListeners.initListener(this, dateFromYearField, 10);
		TmListeners.initListener(this, dateToYearField, 11);
		
		/*
		 * Wenn 'entry' != null, so soll dieser Eintrag geändert werden.
		 * Bei einer Anlage ist entry null.
		 */
		if (entry != null) {
			// Column 1 holds the mode, 0 for yearly and 1 for exact dates, the same codes save
			// writes. Columns 2 to 4 are start day, month and year, 5 to 7 end day, month and
			// year, and 8 the stored price; any other mode value leaves the defaults in place.
			if (entry.get(1).equals("0")) {
				yearlyRadio.setSelected(true);
				yearlyFromDayField.setText(entry.get(2));
				// The month column is parsed to an int, with 0 as the second argument to pars, and
				// used as the combo index, matching how validateInput and save read the index as
				// the month number.
				fromMonthCombo.setSelectedIndex(TmUtils.pars(entry.get(3), 0));
				yearlyToDayField.setText(entry.get(5));
				toMonthCombo.setSelectedIndex(TmUtils.pars(entry.get(6), 0));
				// The price is converted from its stored form to the display format before it is
				// shown, the reverse of getTmbetragToDb in save.
				yearlyPriceField.setText(TmBetrag.dbToGui(controller, entry.get(8)));
			}
			
			if (entry.get(1).equals("1")) {
				dateRadio.setSelected(true);
				dateFromDayField.setText(entry.get(2));
				dateFromMonthCombo.setSelectedIndex(TmUtils.pars(entry.get(3), 0));
				// formInitialized is still false while these year fields are set, and
				// isFormInitialisiert reports that to the listeners registered above.
				dateFromYearField.setText(entry.get(4));
				dateToDayField.setText(entry.get(5));
				dateToMonthCombo.setSelectedIndex(TmUtils.pars(entry.get(6), 0));
				dateToYearField.setText(entry.get(7));
				datePriceField.setText(TmBetrag.dbToGui(controller, entry.get(8)));
			}
			
			updateFieldStates();
		}	
		// From here on, isFormInitialisiert returns true, except during the copies in
		// feldeGeaendert.
		this.formInitialized = true;
	}
	
	/**
	 * Relies on the button group keeping one radio selected: the yearly controls follow
	 * yearlyRadio and the exact-date controls always get the opposite state.
	 */
	final void updateFieldStates() {
		boolean yearlySelected = false;
		if (this.yearlyRadio.isSelected())
			yearlySelected = true;
		
		yearlyFromDayField.setEnabled(yearlySelected);
		fromMonthCombo.setEnabled(yearlySelected);
		yearlyToDayField.setEnabled(yearlySelected);
		toMonthCombo.setEnabled(yearlySelected);
		yearlyPriceField.setEnabled(yearlySelected);
		dateFromDayField.setEnabled(!yearlySelected);
		dateFromMonthCombo.setEnabled(!yearlySelected);
		dateFromYearField.setEnabled(!yearlySelected);
		dateToDayField.setEnabled(!yearlySelected);
		dateToMonthCombo.setEnabled(!yearlySelected);
		dateToYearField.setEnabled(!yearlySelected);
		datePriceField.setEnabled(!yearlySelected);
	}
	
	/**
	 * Prefixes a zero only for single-character input: "5" becomes "05" and "12" stays "12"; text
	 * of any other length is returned unchanged.
	 */
	private static String padTwoDigits(String xMonth) {
		if (xMonth.length()!=1)
			return xMonth;
		return "0" + xMonth; 
	}
	
	/**
	 * Collects every problem in one FehlerMeldungController and shows them together, so the user
	 * sees all invalid fields at once. It returns true only when nothing was recorded. The field
	 * checks depend on the selected mode, and the overlap check against stored rows always runs
	 * afterwards.
	 */
	private boolean validateInput() {
		
		// Errors are only recorded during the checks; nothing is shown until the end of the
		// method.
		FehlerMeldungController fmc = new FehlerMeldungController(this.controller);
		if(this.yearlyRadio.isSelected()) { //jährlich

			
			//Tagesprüfung nur wenn Tag >=29 und Monat = Februar)
			int feld = TmUtils.pars(this.yearlyFromDayField.getText(), -1);
			if(!(feld<29) && this.fromMonthCombo.getSelectedIndex() == 2) { 
				fmc.addFehlerInkorrektesFeld(this.controller.s("ab"));
			}
			
			// The same check for the end of the range, reported against the to label.
			feld = TmUtils.pars(this.yearlyToDayField.getText(), -1);
			if(!(feld<29) && this.toMonthCombo.getSelectedIndex() == 2) { 
				fmc.addFehlerInkorrektesFeld(this.controller.s("bis"));
			}
			
			/*
			 * Tagprüfung (0<Tag<=31)
			 */
			feld = TmUtils.pars(this.yearlyFromDayField.getText(), -1);
			if(feld<=0 || feld>31) {
				fmc.addFehlerInkorrektesFeld(this.controller.s("ab"));
			}
			
			feld = TmUtils.pars(this.yearlyToDayField.getText(), -1);
			if(feld<=0 || feld>31) {
				fmc.addFehlerInkorrektesFeld(this.controller.s("bis"));
			}
			
			/*
			 * Datumsprüfung mit Jahr 2014
			 */			
			Date from = TmDatum.getDateFrom_String(this.yearlyFromDayField.getText(), this.fromMonthCombo.getSelectedIndex()+"", "2014");
			// A null result means TmDatum could not build a date from the three parts.
			if(from == null) {
				fmc.addFehlerInkorrektesFeld(this.controller.s("ab"));
			}
			
			// The combo index is turned into text with +"" because getDateFrom_String takes all
			// three parts as strings.
			Date to = TmDatum.getDateFrom_String(this.yearlyToDayField.getText(), this.toMonthCombo.getSelectedIndex()+"", "2014");
			if(to == null) {
				fmc.addFehlerInkorrektesFeld(this.controller.s("bis"));
			}
			
			/*
			 *  Wenn beide Datumse korrickt sind, prüfen ob das from-Datum vor dem to-Datum liegt
			 */			
			if(from != null && to != null) {
				// before is strict, so equal dates fail too: day 1 of month 3 to day 1 of month 3
				// is reported on the to field.
				if(!from.before(to)) {
					fmc.addFehlerInkorrektesFeld(this.controller.s("bis"));
				}
			}
			
			/*
			 * Preisprüfung: Kann geparst werden, Preis nicht negativ 
			 */
			try{
				TmBetrag betrag = TmBetrag.getGuiToTmbetrag(this.controller, this.yearlyPriceField.getText());
				// The parsed amount is compared with a freshly constructed TmBetrag; a smaller
				// amount is reported on the price label.
				if(betrag.istKleiner(new TmBetrag())) {
					fmc.addFehlerInkorrektesFeld(this.controller.s("preis"));
				}
			}catch(Exception e){
				fmc.addFehlerInkorrektesFeld(this.controller.s("preis"));
			}
			
		} else { 
			
			/*
			 * Tagprüfung (0<Tag<=31)
			 */
			int feld = TmUtils.pars(this.dateFromDayField.getText(), -1);
			if(feld<=0 || feld>31) {
				fmc.addFehlerInkorrektesFeld(this.controller.s("ab"));
			}
			
			feld = TmUtils.pars(this.dateToDayField.getText(), -1);
			if(feld<=0 || feld>31) {
				fmc.addFehlerInkorrektesFeld(this.controller.s("bis"));
			}
			
			/*
			 * Datumsprüfung mit den eingegebenen Jahren
			 */	
			Date from = TmDatum.getDateFrom_String(this.dateFromDayField.getText(), this.dateFromMonthCombo.getSelectedIndex()+"", this.dateFromYearField.getText());
			if(from == null) {
				fmc.addFehlerInkorrektesFeld(this.controller.s("ab"));
			}
			
			Date to = TmDatum.getDateFrom_String(this.dateToDayField.getText(), this.dateToMonthCombo.getSelectedIndex()+"", this.dateToYearField.getText());
			if(to == null) {
				fmc.addFehlerInkorrektesFeld(this.controller.s("bis"));
			}
			
			/*
			 *  Wenn beide Datumsfelder korrect sind, prüfen ob "von Datum" vor "bis Datum" liegt
			 */			
			if(from != null && to != null) {
				// Same strict comparison as in yearly mode, now with the real years, so a range of
				// one single day is rejected and a range spanning two years can pass.
				if(!from.before(to)) {
					fmc.addFehlerInkorrektesFeld(this.controller.s("bis"));
				}
			}
			
			/*
			 * Prüfung ob Preisfeld geparst werden kann und nicht negativ ist
			 */
			try{
				TmBetrag betrag = TmBetrag.getGuiToTmbetrag(this.controller, this.datePriceField.getText());
				if(betrag.istKleiner(new TmBetrag())) {
					fmc.addFehlerInkorrektesFeld(this.controller.s("preis"));
				}
			}catch(Exception e){
				fmc.addFehlerInkorrektesFeld(this.controller.s("preis"));
			}
			
		}
		
		// Reads all rows of the table the controller returns for these arguments; the overlap
		// check runs even when field checks above already failed.
		List<DataboxZeile> alleZimmer = this.controller.getData().getTabelle(1055, 0).getZeilen();
		
		if(this.yearlyRadio.isSelected()) { //jährlich
			for(DataboxZeile zeile : alleZimmer) {
				// Skipping by id keeps an edited entry from colliding with its own stored row.
				if (this.entry != null && zeile.getId() == this.entry.getId()) continue; // die geänderte Angabe selbst
				// Only rows whose column 0 equals rowId and whose mode is not 1 are compared, so
				// yearly input is checked only against rows that are not exact-date entries.
				if(zeile.get(0).equals(String.valueOf(this.rowId)) && !zeile.get(1).equals("1")) {
					// Stored yearly ranges are rebuilt with the same fixed year as the new input,
					// so both sides are compared in one calendar.
					Date from = TmDatum.getDateFrom_String(zeile.get(2), zeile.get(3), "2014");
					Date to = TmDatum.getDateFrom_String(zeile.get(5), zeile.get(6), "2014");
					
					Date fromNeu = TmDatum.getDateFrom_String(this.yearlyFromDayField.getText(), this.fromMonthCombo.getSelectedIndex()+"", "2014");
					Date toNeu = TmDatum.getDateFrom_String(this.yearlyToDayField.getText(), this.toMonthCombo.getSelectedIndex()+"", "2014");
					
					// Rows whose stored dates cannot be built are skipped; invalid new dates are
					// skipped here as well, since they were already reported above.
					if(from != null && to != null && fromNeu != null && toNeu != null) {
						// Two ranges overlap when each one starts strictly before the other ends.
						// Example: stored day 1 of month 1 to day 31 of month 3, new day 31 of
						// month 3 to day 30 of month 6. The stored start is before the new end,
						// but the stored end is not after the new start, so ranges sharing only a
						// boundary day are accepted.
						if ((from.before(toNeu) && to.after(fromNeu))) {
							// addFehler is called once for each overlapping row, so several
							// collisions add several messages.
							fmc.addFehler(this.controller.s("fuer_die_angegebene_periode_ist_eine_preisangabe_bereits_vorhanden."));
						}
					}
				}
			}
		} else { //an genauen Tagen
			for(DataboxZeile zeile : alleZimmer) {
				if (this.entry != null && zeile.getId() == this.entry.getId()) continue; // die geänderte Angabe selbst
				// Exact-date input is compared only with rows whose mode is not 0, using each
				// row's stored years from columns 4 and 7.
				if(zeile.get(0).equals(String.valueOf(this.rowId)) && !zeile.get(1).equals("0")) {
					Date from = TmDatum.getDateFrom_String(zeile.get(2), zeile.get(3), zeile.get(4));
					Date to = TmDatum.getDateFrom_String(zeile.get(5), zeile.get(6), zeile.get(7));
					
					// The new dates use the typed years, unlike the fixed year in the yearly
					// branch.
					Date fromNeu = TmDatum.getDateFrom_String(this.dateFromDayField.getText(), this.dateFromMonthCombo.getSelectedIndex()+"", this.dateFromYearField.getText());
					Date toNeu = TmDatum.getDateFrom_String(this.dateToDayField.getText(), this.dateToMonthCombo.getSelectedIndex()+"", this.dateToYearField.getText());
					
					if(from != null && to != null && fromNeu != null && toNeu != null) {
						if ((from.before(toNeu) && to.after(fromNeu))) {
							fmc.addFehler(this.controller.s("fuer_die_angegebene_periode_ist_eine_preisangabe_bereits_vorhanden."));
						}
					}
				}
			}
		}
		
		// Shows the collected messages before reporting failure, so save returns and the dialog
		// stays open with the input unchanged.
		if(fmc.istFehlerhaft()) {
			fmc.showFehlermeldung();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Continues only after validateInput succeeds, so the dates built below are ones already
	 * checked to be non-null. The price text was accepted by getGuiToTmbetrag during validation
	 * and is parsed again here with parseGuiToTmbetrag_OhneException.
	 */
	final void save() {
		
		if(!this.validateInput()) // Eingabefelder überprüfen
			return;
		
		DataboxZeile dto;
		// A new row comes from the controller; when editing, the passed row object is changed in
		// place and that same object goes to the listener.
		if (this.newEntry) {
			dto = this.controller.newDto();
		}
		else
			dto = this.entry;
		
		//Hat man an festen tagen ist typ 1, sonst 0
		if (yearlyRadio.isSelected()) {
			// Columns written: 1 mode, 2 and 3 start day and month, 5 and 6 end day and month, 8
			// price, 9 and 10 display texts, and 11 a description. Yearly rows leave the year
			// columns 4 and 7 untouched.
			dto.set(1, "0");
			
			// Dates are rebuilt from the fields, and their day and month are taken back out of the
			// Date, so the stored values come from the parsed date rather than from the raw text.
			Date from = TmDatum.getDateFrom_String(yearlyFromDayField.getText(), fromMonthCombo.getSelectedIndex()+"", "2014");
			Date to = TmDatum.getDateFrom_String(yearlyToDayField.getText(), toMonthCombo.getSelectedIndex()+"", "2014");
			
			dto.set(2, TmDatum.getdd_ausDate(from));
			dto.set(3, TmDatum.getMM_ausDate(from));
			dto.set(5, TmDatum.getdd_ausDate(to));
			dto.set(6, TmDatum.getMM_ausDate(to));
			TmBetrag betrag = TmBetrag.parseGuiToTmbetrag_OhneException(controller, yearlyPriceField.getText());
			// Stored in the database format, the counterpart of TmBetrag.dbToGui in the
			// constructor.
			dto.set(8, betrag.getTmbetragToDb());
			
			// padTwoDigits turns a single-character day or month into two characters, so day 5 of
			// month 3 gives "05.03" and day 12 of month 11 gives "12.11".
			String fromInfo = padTwoDigits(TmDatum.getdd_ausDate(from)) + "." + padTwoDigits(TmDatum.getMM_ausDate(from)+"");
			String toInfo = padTwoDigits(TmDatum.getdd_ausDate(to)) + "." + padTwoDigits(TmDatum.getMM_ausDate(to)+"");
			
			dto.set(9, fromInfo);
			dto.set(10, toInfo);
			// Yearly rows get the localized every-year label as their description.
			dto.set(11, controller.s("jedes_jahr"));
		}
		
		// A separate if rather than an else; the button group keeps only one radio selected, so
		// only one of the two blocks writes.
		if (dateRadio.isSelected()) {
			dto.set(1, "1"); 
			
			Date from = TmDatum.getDateFrom_String(dateFromDayField.getText(), dateFromMonthCombo.getSelectedIndex()+"", dateFromYearField.getText());
			Date to = TmDatum.getDateFrom_String(dateToDayField.getText(), dateToMonthCombo.getSelectedIndex()+"", dateToYearField.getText());
			
			dto.set(2, TmDatum.getdd_ausDate(from));
			dto.set(3, TmDatum.getMM_ausDate(from));
			// Exact-date rows also store both years, which the date-mode overlap check reads back
			// from columns 4 and 7.
			dto.set(4, TmDatum.getYYYY_ausDate(from));
			dto.set(5, TmDatum.getdd_ausDate(to));
			dto.set(6, TmDatum.getMM_ausDate(to));
			dto.set(7, TmDatum.getYYYY_ausDate(to));
			TmBetrag betrag = TmBetrag.parseGuiToTmbetrag_OhneException(controller, datePriceField.getText());
			dto.set(8, betrag.getTmbetragToDb());
			
			String fromInfo = padTwoDigits(TmDatum.getdd_ausDate(from)) + "." + padTwoDigits(TmDatum.getMM_ausDate(from)+"");
			String toInfo = padTwoDigits(TmDatum.getdd_ausDate(to)) + "." + padTwoDigits(TmDatum.getMM_ausDate(to)+"");
			
			dto.set(9, fromInfo);
			dto.set(10, toInfo);
			// Column 11 holds the typed start-year text here instead of the yearly label.
			dto.set(11, dateFromYearField.getText());
		}
		// The listener gets the row before the dialog hides. Hiding ends a blocking
		// setVisible(true) of this modal dialog but does not dispose it.
		this.listener.updateListener(dto);
		this.setVisible(false);
	}
	
	/**
	 * Returns false while the constructor is setting up the fields and while feldeGeaendert copies
	 * a year value.
	 */
	public final boolean isFormInitialisiert() {
		return formInitialized;
	}
	
	/**
	 * Keeps both year fields equal: a change to the from-year (10) is copied into the to-year, and
	 * a change to the to-year (11) into the from-year. The flag is cleared around each copy, so
	 * isFormInitialisiert answers false while the copy's own change is applied.
	 */
	public final void feldeGeaendert(int feldNr) {
		if (feldNr == 10) {
			this.formInitialized = false;
			this.dateToYearField.setText(this.dateFromYearField.getText());
			this.formInitialized = true;
		}
		
		if (feldNr == 11) {
			this.formInitialized = false;
			this.dateFromYearField.setText(this.dateToYearField.getText());
			this.formInitialized = true;
		}
	}
	
    /**
     * Creates the widgets, wires their handlers, lays out one panel with both modes above a button
     * panel, and packs the dialog. The texts and month items set here are placeholders; the
     * constructor sets the real texts and fills the month combos afterwards.
     */
    private void initComponents() {

        buttonGroup = new javax.swing.ButtonGroup();
        yearlyPanel = new javax.swing.JPanel();
        yearlyRadio = new javax.swing.JRadioButton();
        yearlyFromLabel = new javax.swing.JLabel();
        yearlyToLabel = new javax.swing.JLabel();
        yearlyPriceLabel = new javax.swing.JLabel();
        yearlyFromDayField = new javax.swing.JTextField();
        yearlyToDayField = new javax.swing.JTextField();
        yearlyPriceField = new javax.swing.JTextField();
        fromMonthCombo = new javax.swing.JComboBox<>();
        toMonthCombo = new javax.swing.JComboBox<>();
        yearlyCurrencyLabel = new javax.swing.JLabel();
        dateRadio = new javax.swing.JRadioButton();
        dateFromLabel = new javax.swing.JLabel();
        dateToLabel = new javax.swing.JLabel();
        datePriceLabel = new javax.swing.JLabel();
        dateFromDayField = new javax.swing.JTextField();
        dateFromYearField = new javax.swing.JTextField();
        dateToDayField = new javax.swing.JTextField();
        dateToYearField = new javax.swing.JTextField();
        datePriceField = new javax.swing.JTextField();
        dateCurrencyLabel = new javax.swing.JLabel();
        dateFromMonthCombo = new javax.swing.JComboBox<>();
        dateToMonthCombo = new javax.swing.JComboBox<>();
        buttonPanel = new javax.swing.JPanel();
        saveButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // Closing through the window frame disposes the dialog, whereas save and cancel only hide
        // it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Both radios share this group, so selecting one deselects the other.
        buttonGroup.add(yearlyRadio);
        yearlyRadio.setSelected(true);
        yearlyRadio.setText("Jedes Jahr");
        yearlyRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                yearlyRadioActionPerformed(evt);
            }
        });

        yearlyFromLabel.setText("Ab:");

        yearlyToLabel.setText("Bis:");

        yearlyPriceLabel.setText("Preis:");

        yearlyFromDayField.setText("jTextField1");
        // Each input field gets a key handler that calls save when Enter is released.
        yearlyFromDayField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                yearlyFromDayFieldKeyReleased(evt);
            }
        });

        yearlyToDayField.setText("jTextField2");
        yearlyToDayField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                yearlyToDayFieldKeyReleased(evt);
            }
        });

        yearlyPriceField.setText("jTextField3");
        yearlyPriceField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                yearlyPriceFieldKeyReleased(evt);
            }
        });

        // The open list shows up to 14 items without scrolling.
        fromMonthCombo.setMaximumRowCount(14);
        fromMonthCombo.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        toMonthCombo.setMaximumRowCount(14);
        toMonthCombo.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        yearlyCurrencyLabel.setText("EUR");

        buttonGroup.add(dateRadio);
        dateRadio.setText("An genauen Tagen");
        dateRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dateRadioActionPerformed(evt);
            }
        });

        dateFromLabel.setText("Ab:");

        dateToLabel.setText("Bis:");

        datePriceLabel.setText("Preis:");

        dateFromDayField.setText("jTextField4");
        dateFromDayField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                dateFromDayFieldKeyReleased(evt);
            }
        });

        dateFromYearField.setText("2014");
        dateFromYearField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                dateFromYearFieldKeyReleased(evt);
            }
        });

        dateToDayField.setText("jTextField6");
        dateToDayField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                dateToDayFieldKeyReleased(evt);
            }
        });

        dateToYearField.setText("2014");
        dateToYearField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                dateToYearFieldKeyReleased(evt);
            }
        });

        datePriceField.setText("jTextField8");
        datePriceField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                datePriceFieldKeyReleased(evt);
            }
        });

        dateCurrencyLabel.setText("EUR");

        dateFromMonthCombo.setMaximumRowCount(14);
        dateFromMonthCombo.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        dateToMonthCombo.setMaximumRowCount(14);
        dateToMonthCombo.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        // Despite its name, this panel holds both the yearly rows and the exact-date rows, stacked
        // vertically.
        javax.swing.GroupLayout yearlyPanelLayout = new javax.swing.GroupLayout(yearlyPanel);
        yearlyPanel.setLayout(yearlyPanelLayout);
        yearlyPanelLayout.setHorizontalGroup(
            yearlyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(yearlyPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(yearlyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(yearlyPanelLayout.createSequentialGroup()
                        .addGap(24, 24, 24)
                        .addGroup(yearlyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(dateToLabel, javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(dateFromLabel, javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(datePriceLabel, javax.swing.GroupLayout.Alignment.TRAILING))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(yearlyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(yearlyPanelLayout.createSequentialGroup()
                                .addComponent(datePriceField, javax.swing.GroupLayout.PREFERRED_SIZE, 86, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(dateCurrencyLabel))
                            .addGroup(yearlyPanelLayout.createSequentialGroup()
                                .addGroup(yearlyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(dateFromDayField, javax.swing.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                    .addComponent(dateToDayField, javax.swing.GroupLayout.PREFERRED_SIZE, 37, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(yearlyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(dateFromMonthCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(dateToMonthCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 157, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(yearlyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(dateFromYearField, javax.swing.GroupLayout.PREFERRED_SIZE, 52, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(dateToYearField, javax.swing.GroupLayout.PREFERRED_SIZE, 52, javax.swing.GroupLayout.PREFERRED_SIZE))))
                        .addGap(0, 97, Short.MAX_VALUE))
                    .addGroup(yearlyPanelLayout.createSequentialGroup()
                        .addGroup(yearlyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(yearlyPanelLayout.createSequentialGroup()
                                .addGap(24, 24, 24)
                                .addGroup(yearlyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(yearlyToLabel, javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(yearlyFromLabel, javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(yearlyPriceLabel, javax.swing.GroupLayout.Alignment.TRAILING))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(yearlyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(yearlyPanelLayout.createSequentialGroup()
                                        .addGroup(yearlyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                            .addComponent(yearlyFromDayField, javax.swing.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                            .addComponent(yearlyToDayField, javax.swing.GroupLayout.PREFERRED_SIZE, 37, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(yearlyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                            .addComponent(fromMonthCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(toMonthCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 157, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                    .addGroup(yearlyPanelLayout.createSequentialGroup()
                                        .addComponent(yearlyPriceField, javax.swing.GroupLayout.PREFERRED_SIZE, 86, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(yearlyCurrencyLabel))))
                            .addComponent(yearlyRadio)
                            .addComponent(dateRadio))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        // The vertical order is yearly radio, from, to and price rows, a gap of 18, then the
        // exact-date radio and its three rows.
        yearlyPanelLayout.setVerticalGroup(
            yearlyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(yearlyPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(yearlyRadio)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(yearlyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(yearlyFromLabel)
                    .addComponent(yearlyFromDayField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(fromMonthCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(yearlyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(yearlyToLabel)
                    .addComponent(yearlyToDayField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(toMonthCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(yearlyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(yearlyPriceLabel)
                    .addComponent(yearlyPriceField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(yearlyCurrencyLabel))
                .addGap(18, 18, 18)
                .addComponent(dateRadio)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(yearlyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(dateFromLabel)
                    .addComponent(dateFromDayField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateFromMonthCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateFromYearField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(yearlyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(dateToLabel)
                    .addComponent(dateToDayField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateToMonthCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateToYearField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(yearlyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(datePriceLabel)
                    .addComponent(datePriceField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateCurrencyLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Icons are loaded from the classpath root; getResource returns null when the file is not
        // there.
        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/save 24-24.png")));
        saveButton.setText("Speichern");
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cancel_24.png")));
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout buttonPanelLayout = new javax.swing.GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(saveButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton)
                .addContainerGap())
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(saveButton))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The content pane stacks the input panel above the button panel, and both stretch
        // horizontally.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(buttonPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(yearlyPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(yearlyPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sets the dialog size from the preferred sizes; the constructor's centering reads the
        // size set here.
        pack();
    }

    /**
     * Each radio click recomputes which half of the form is enabled.
     */
    private void yearlyRadioActionPerformed(ActionEvent evt) {
        updateFieldStates();
    }

    // Enter in einem Eingabefeld speichert den Dialog
    void yearlyFromDayFieldKeyReleased(KeyEvent evt) {
        // Save runs on key release; if validation fails, the dialog stays open and the error
        // message is shown.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            save();
        }
    }

    void yearlyToDayFieldKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            save();
        }
    }

    void yearlyPriceFieldKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            save();
        }
    }

    /**
     * Same handling as the yearly radio, so either click leaves the controls matching the current
     * selection.
     */
    void dateRadioActionPerformed(ActionEvent evt) {
        updateFieldStates();
    }

    void dateFromDayFieldKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            save();
        }
    }

    /**
     * Enter in a year field saves as well, after any year copy from feldeGeaendert has already
     * taken place.
     */
    void dateFromYearFieldKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            save();
        }
    }

    void dateToDayFieldKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            save();
        }
    }

    void dateToYearFieldKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            save();
        }
    }

    void datePriceFieldKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            save();
        }
    }

    /**
     * The save button and every Enter handler share this one path through validateInput and save.
     */
    void saveButtonActionPerformed(ActionEvent evt) {
        save();
    }

    void cancelButtonActionPerformed(ActionEvent evt) {
        // Hides without calling the listener, so no row is passed on, and an edited entry stays
        // unchanged because only save writes into it.
        setVisible(false);
    }
 
    private javax.swing.ButtonGroup buttonGroup;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton saveButton;
    /**
     * Raw JComboBox types; the code only ever reads the selected index, never the selected item.
     */
    private javax.swing.JComboBox fromMonthCombo;
    private javax.swing.JComboBox toMonthCombo;
    private javax.swing.JComboBox dateFromMonthCombo;
    private javax.swing.JComboBox dateToMonthCombo;
    private javax.swing.JLabel dateFromLabel;
    private javax.swing.JLabel yearlyFromLabel;
    private javax.swing.JLabel yearlyToLabel;
    private javax.swing.JLabel yearlyPriceLabel;
    private javax.swing.JLabel yearlyCurrencyLabel;
    private javax.swing.JLabel dateToLabel;
    private javax.swing.JLabel datePriceLabel;
    private javax.swing.JLabel dateCurrencyLabel;
    private javax.swing.JPanel yearlyPanel;
    private javax.swing.JPanel buttonPanel;
    /**
     * yearlyRadio is the one radio the code queries for the mode, apart from the dateRadio check
     * in save.
     */
    private javax.swing.JRadioButton yearlyRadio;
    private javax.swing.JRadioButton dateRadio;
    /**
     * Day, price and year inputs are plain text fields; their contents are parsed only in
     * validateInput and save.
     */
    private javax.swing.JTextField yearlyFromDayField;
    private javax.swing.JTextField yearlyToDayField;
    private javax.swing.JTextField yearlyPriceField;
    private javax.swing.JTextField dateFromDayField;
    private javax.swing.JTextField dateFromYearField;
    private javax.swing.JTextField dateToDayField;
    private javax.swing.JTextField dateToYearField;
    private javax.swing.JTextField datePriceField;
}
