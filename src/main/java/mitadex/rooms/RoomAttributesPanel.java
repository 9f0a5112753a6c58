/*
 * Shows and edits a room row's floor area, ceiling height and eleven yes/no equipment flags, with
 * a TmPanelMerkmale embedded on the right half. The constructor first builds the Swing components,
 * then relabels them through controller.s, and loads the given row with writeFrom. Only after that
 * does it register change listeners that report edits to the surrounding edit panel. writeTo
 * copies the current widget state back into a row, using the same columns as writeFrom: 33 and 34
 * for the two text fields and 11 to 21 for the checkboxes, stored as "J" or "N".
 */
package mitadex.rooms;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.standard.TmPanelMerkmale;
import tmtemplate.tmUtils.TmListeners;

/**
 * <p>Title: RoomAttributesPanel</p>
 * Panel for the size and the equipment of a room.
 */
public final class RoomAttributesPanel extends JPanel {
	
	/**
	 * Supplies the localized texts through s(key) and is passed on to the TmPanelMerkmale.
	 */
	private Controller controller;
	/**
	 * The row given at construction; it may be null, in which case the widgets keep their
	 * defaults.
	 */
	private DataboxZeile room;
	/**
	 * Declared as InterfacePanel_Edit, but the constructor assigns an EditTabPanel to it, so
	 * EditTabPanel must be one of these.
	 */
	private InterfacePanel_Edit editPanel;
	/**
	 * index starts at -1 and is not changed anywhere in this class.
	 */
	private int roomId, index = -1;
	private String timestamp;
	/**
	 * Becomes true only as the last step of the constructor, after values are loaded and listeners
	 * are attached.
	 */
	private boolean initialized = false;
	/**
	 * Static, so every new instance overwrites the one shared title with the localized
	 * "zimmerausstattung" text.
	 */
	public static String title;
	
	/**
	 * contentPanel splits into leftPanel (sizePanel above equipmentPanel) and rightPanel, which
	 * holds merkmalePanel.
	 */
	private JPanel rightPanel, contentPanel, equipmentPanel, leftPanel, merkmalePanel, sizePanel;

	/**
	 * Each checkbox below maps to one column of the row, in the order writeFrom and writeTo use:
	 * nonSmoking 11, airCondition 12, wheelchair 13, wlan 14, lan 15, bathroom 16, cableTv 17,
	 * minibar 18, desk 19, safe 20, extraBed 21.
	 */
	private JCheckBox airConditionBox;
	private JCheckBox bathroomBox;
	private JTextField areaField;
	private JTextField ceilingHeightField;
	private JLabel areaLabel;
	private JLabel ceilingHeightLabel;
	private JCheckBox cableTvBox;
	private JCheckBox deskBox;
	private JCheckBox extraBedBox;
	private JCheckBox lanBox;
	private JCheckBox minibarBox;
	private JCheckBox nonSmokingBox;
	private JCheckBox safeBox;
	private JLabel unitM2Label;
	private JLabel unitCmLabel;
	private JCheckBox wheelchairBox;
	private JCheckBox wlanBox;


	/**
	 * Creates new form RoomAttributesPanel
	 */
	public RoomAttributesPanel(Controller controller, EditTabPanel editPanel, DataboxZeile room, int roomId, String timestamp) {
		// Must run first, because every widget field is null until initComponents creates it, and
		// the lines below dereference them.
		initComponents();
		this.controller = controller;
		this.editPanel = editPanel;
		this.room = room;
		this.roomId = roomId;
		this.timestamp = timestamp;

		// The cast assumes initComponents gave sizePanel a TitledBorder; it replaces the fixed
		// title text with the localized one.
		title = controller.s("zimmerausstattung");
		((TitledBorder)sizePanel.getBorder()).setTitle(controller.s("zimmergroesse"));
		areaLabel.setText(controller.s("flaeche") + ":");
		ceilingHeightLabel.setText(controller.s("deckenhoehe") + ":");
		unitM2Label.setText(controller.s("m2"));
		unitCmLabel.setText(controller.s("cm"));
		// Clears the placeholder texts "jTextField5" and "jTextField6" set by initComponents, so a
		// new room starts with empty fields.
		areaField.setText("");
		ceilingHeightField.setText("");
		
		nonSmokingBox.setText(controller.s("nichtraucherzimmer"));
		// Default for a new room. When a row is given, writeFrom below overrides it with the value
		// of column 11.
		nonSmokingBox.setSelected(true);
		airConditionBox.setText(controller.s("klimaanlage"));
		wheelchairBox.setText(controller.s("rollstuhlgeeignet"));
		wlanBox.setText(controller.s("internet_wlan"));
		lanBox.setText(controller.s("internet_lan"));
		bathroomBox.setText(controller.s("badezimmer"));
		cableTvBox.setText(controller.s("kabelfernsehen"));
		minibarBox.setText(controller.s("minibar"));
		deskBox.setText(controller.s("schreibtisch"));
		safeBox.setText(controller.s("zimmersafe"));
		extraBedBox.setText(controller.s("zustellbett_moeglich"));

		// Built from roomId and three number pairs, then placed into merkmalePanel, which
		// initComponents reserves for it in the right half.
		TmPanelMerkmale tmPanelMerkmale = new TmPanelMerkmale(controller, roomId,
				1003, 0,
				1004, 0,
				1005, 0);
		tmPanelMerkmale.integrateIn(merkmalePanel);

		// Werte rein
		if (room != null) {
			// Runs before the listeners are registered, so setText and setSelected here fire no
			// events towards editPanel and loading is not seen as a user edit.
			writeFrom(room);
		}//if
		
		// Each text field and checkbox is hooked to editPanel with the same third argument 0, so
		// later user changes reach the edit panel.
		TmListeners.initListener(editPanel, areaField, 0);
		TmListeners.initListener(editPanel, ceilingHeightField, 0);
		TmListeners.initListener(editPanel, nonSmokingBox, 0);
		TmListeners.initListener(editPanel, airConditionBox, 0);
		TmListeners.initListener(editPanel, wheelchairBox, 0);
		TmListeners.initListener(editPanel, wlanBox, 0);
		TmListeners.initListener(editPanel, lanBox, 0);
		TmListeners.initListener(editPanel, bathroomBox, 0);
		TmListeners.initListener(editPanel, cableTvBox, 0);
		TmListeners.initListener(editPanel, minibarBox, 0);
		TmListeners.initListener(editPanel, deskBox, 0);
		TmListeners.initListener(editPanel, safeBox, 0);
		TmListeners.initListener(editPanel, extraBedBox, 0);

		// Last step, after values and listeners are in place.
		initialized = true;
	}//method


	/**
	 * Copies one row into the widgets; it is the inverse of writeTo for the same thirteen columns.
	 */
	private void writeFrom(DataboxZeile hd) {

		// With no row, the widgets keep their current state.
		if (hd == null) return;
		// Columns 33 and 34 are shown as raw text, without parsing or unit conversion.
		areaField.setText(hd.get(33));
		ceilingHeightField.setText(hd.get(34));
		
		// Only the exact string "J" selects a box; "N", an empty string or any other value clears
		// it.
		if (hd.get(11).equals("J")) {
			nonSmokingBox.setSelected(true);
		}//if 
		else {
			nonSmokingBox.setSelected(false);			
		}//else
		if (hd.get(12).equals("J")) {
			airConditionBox.setSelected(true);
		}//if 
		else {
			airConditionBox.setSelected(false);			
		}//else
		if (hd.get(13).equals("J")) {
			wheelchairBox.setSelected(true);
		}//if 
		else {
			wheelchairBox.setSelected(false);			
		}//else
		if (hd.get(14).equals("J")) {
			wlanBox.setSelected(true);
		}//if 
		else {
			wlanBox.setSelected(false);			
		}//else
		if (hd.get(15).equals("J")) {
			lanBox.setSelected(true);
		}//if 
		else {
			lanBox.setSelected(false);			
		}//else
		if (hd.get(16).equals("J")) {
			bathroomBox.setSelected(true);
		}//if 
		else {
			bathroomBox.setSelected(false);			
		}//else
		if (hd.get(17).equals("J")) {
			cableTvBox.setSelected(true);
		}//if 
		else {
			cableTvBox.setSelected(false);			
		}//else
		if (hd.get(18).equals("J")) {
			minibarBox.setSelected(true);
		}//if 
		else {
			minibarBox.setSelected(false);			
		}//else
		if (hd.get(19).equals("J")) {
			deskBox.setSelected(true);
		}//if 
		else {
			deskBox.setSelected(false);			
		}//else
		if (hd.get(20).equals("J")) {
			safeBox.setSelected(true);
		}//if 
		else {
			safeBox.setSelected(false);			
		}//else
		if (hd.get(21).equals("J")) {
			extraBedBox.setSelected(true);
		}//if 
		else {
			extraBedBox.setSelected(false);			
		}//else

	}//method


	/**
	 * Overwrites all thirteen columns of hd from the widgets: the two text fields exactly as
	 * typed, and each checkbox as "J" when selected, else "N". For example, only minibar and safe
	 * ticked gives "J" in columns 18 and 20 and "N" in the other nine flag columns. hd must not be
	 * null.
	 */
	public final void writeTo(DataboxZeile hd) {

		// The text is stored unchecked, so a non-numeric area or height goes into the row as
		// typed.
		hd.set(33, areaField.getText());
		hd.set(34, ceilingHeightField.getText());
		if (nonSmokingBox.isSelected()) {
			hd.set(11, "J");
		}//if 
		else {
			hd.set(11, "N");			
		}//else
		if (airConditionBox.isSelected()) {
			hd.set(12, "J");
		}//if 
		else {
			hd.set(12, "N");			
		}//else
		if (wheelchairBox.isSelected()) {
			hd.set(13, "J");
		}//if 
		else {
			hd.set(13, "N");			
		}//else
		if (wlanBox.isSelected()) {
			hd.set(14, "J");
		}//if 
		else {
			hd.set(14, "N");			
		}//else
		if (lanBox.isSelected()) {
			hd.set(15, "J");
		}//if 
		else {
			hd.set(15, "N");			
		}//else
		if (bathroomBox.isSelected()) {
			hd.set(16, "J");
		}//if 
		else {
			hd.set(16, "N");			
		}//else
		if (cableTvBox.isSelected()) {
			hd.set(17, "J");
		}//if 
		else {
			hd.set(17, "N");			
		}//else
		if (minibarBox.isSelected()) {
			hd.set(18, "J");
		}//if 
		else {
			hd.set(18, "N");			
		}//else
		if (deskBox.isSelected()) {
			hd.set(19, "J");
		}//if 
		else {
			hd.set(19, "N");			
		}//else
		if (safeBox.isSelected()) {
			hd.set(20, "J");
		}//if 
		else {
			hd.set(20, "N");			
		}//else
		if (extraBedBox.isSelected()) {
			hd.set(21, "J");
		}//if 
		else {
			hd.set(21, "N");			
		}//else
	}//method



	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {
    	// Widget creation order does not matter here; the layout code below places each widget
    	// explicitly.
    	contentPanel = new JPanel();
    	leftPanel = new JPanel();
    	sizePanel = new JPanel();
    	areaField = new JTextField();
    	areaLabel = new JLabel();
    	ceilingHeightLabel = new JLabel();
    	ceilingHeightField = new JTextField();
    	unitM2Label = new JLabel();
    	unitCmLabel = new JLabel();
    	equipmentPanel = new JPanel();
    	nonSmokingBox = new JCheckBox();
    	airConditionBox = new JCheckBox();
    	wheelchairBox = new JCheckBox();
    	wlanBox = new JCheckBox();
    	lanBox = new JCheckBox();
    	bathroomBox = new JCheckBox();
    	cableTvBox = new JCheckBox();
    	minibarBox = new JCheckBox();
    	deskBox = new JCheckBox();
    	safeBox = new JCheckBox();
    	extraBedBox = new JCheckBox();
    	rightPanel = new JPanel();
    	merkmalePanel = new JPanel();
    	// One row with two equal-width cells: leftPanel is added first and rightPanel second,
    	// which fixes their left/right order.
    	contentPanel.setLayout(new GridLayout(1, 2));
    	sizePanel.setBorder(BorderFactory.createTitledBorder("Zimmergröße"));
    	// The fixed German texts below are only design-time defaults; the constructor replaces
    	// every one with controller.s text or an empty string.
    	areaField.setText("jTextField5");
    	areaLabel.setText("Fläche:");
    	ceilingHeightLabel.setText("Deckenhöhe:");
    	ceilingHeightField.setText("jTextField6");
    	unitM2Label.setText("m2");
    	unitCmLabel.setText("cm");
    	// The labels are right-aligned in one column, the text fields in a second and the units in
    	// a third, so "Fläche" lines up with its field and "m2".
    	GroupLayout sizePanelLayout = new GroupLayout(sizePanel);
    	sizePanel.setLayout(sizePanelLayout);
    	sizePanelLayout.setHorizontalGroup(
    		sizePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    			.addGroup(sizePanelLayout.createSequentialGroup()
    				.addContainerGap()
    				.addGroup(sizePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
    					.addComponent(ceilingHeightLabel)
    					.addComponent(areaLabel))
    				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
    				.addGroup(sizePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
    					.addComponent(ceilingHeightField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
    					.addComponent(areaField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE))
    				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
    				.addGroup(sizePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    					.addComponent(unitM2Label)
    					.addComponent(unitCmLabel))
    				.addContainerGap(317, Short.MAX_VALUE))
    	);
    	sizePanelLayout.setVerticalGroup(
    		sizePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    			.addGroup(sizePanelLayout.createSequentialGroup()
    				.addContainerGap()
    				.addGroup(sizePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
    					.addComponent(areaLabel)
    					.addComponent(areaField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
    					.addComponent(unitM2Label))
    				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
    				.addGroup(sizePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
    					.addComponent(ceilingHeightLabel)
    					.addComponent(ceilingHeightField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
    					.addComponent(unitCmLabel))
    				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    	);
    	// Empty title, so the equipment list gets only a border frame.
    	equipmentPanel.setBorder(BorderFactory.createTitledBorder(""));
    	nonSmokingBox.setText("Nichtraucherzimmer ");
    	airConditionBox.setText("Klimaanlage");
    	wheelchairBox.setText("Rollstuhlgeeignet");
    	wlanBox.setText("Internet WLAN ");
    	lanBox.setText("Internet LAN ");
    	bathroomBox.setText("Badezimmer ");
    	cableTvBox.setText("Kabelfernsehen");
    	minibarBox.setText("Minibar");
    	deskBox.setText("Schreibtisch ");
    	safeBox.setText("Zimmersafe ");
    	extraBedBox.setText("Zustellbett möglich");
    	GroupLayout equipmentPanelLayout = new GroupLayout(equipmentPanel);
    	equipmentPanel.setLayout(equipmentPanelLayout);
    	equipmentPanelLayout.setHorizontalGroup(
    		equipmentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    			.addGroup(equipmentPanelLayout.createSequentialGroup()
    				.addContainerGap()
    				.addGroup(equipmentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    					.addComponent(nonSmokingBox)
    					.addComponent(airConditionBox)
    					.addComponent(wheelchairBox)
    					.addComponent(wlanBox)
    					.addComponent(lanBox)
    					.addComponent(bathroomBox)
    					.addComponent(cableTvBox)
    					.addComponent(minibarBox)
    					.addComponent(deskBox)
    					.addComponent(safeBox)
    					.addComponent(extraBedBox))
    				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    	);
    	// The checkboxes stack vertically in the same order as their column numbers 11 to 21.
    	equipmentPanelLayout.setVerticalGroup(
    		equipmentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    			.addGroup(equipmentPanelLayout.createSequentialGroup()
    				.addContainerGap()
    				.addComponent(nonSmokingBox)
    				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
    				.addComponent(airConditionBox)
    				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
    				.addComponent(wheelchairBox)
    				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
    				.addComponent(wlanBox)
    				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
    				.addComponent(lanBox)
    				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
    				.addComponent(bathroomBox)
    				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
    				.addComponent(cableTvBox)
    				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
    				.addComponent(minibarBox)
    				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
    				.addComponent(deskBox)
    				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
    				.addComponent(safeBox)
    				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
    				.addComponent(extraBedBox)
    				.addContainerGap(75, Short.MAX_VALUE))
    	);
    	// sizePanel keeps its preferred height while equipmentPanel stretches to fill the
    	// remaining height of leftPanel.
    	GroupLayout leftPanelLayout = new GroupLayout(leftPanel);
    	leftPanel.setLayout(leftPanelLayout);
    	leftPanelLayout.setHorizontalGroup(
    		leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    			.addGroup(leftPanelLayout.createSequentialGroup()
    				.addContainerGap()
    				.addGroup(leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    					.addComponent(sizePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    					.addComponent(equipmentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    				.addContainerGap())
    	);
    	leftPanelLayout.setVerticalGroup(
    		leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    			.addGroup(leftPanelLayout.createSequentialGroup()
    				.addContainerGap()
    				.addComponent(sizePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
    				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
    				.addComponent(equipmentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    				.addContainerGap())
    	);
    	contentPanel.add(leftPanel);
    	// The 518 by 499 gaps only give merkmalePanel a size while it is empty; the constructor
    	// fills it afterwards through integrateIn.
    	GroupLayout merkmalePanelLayout = new GroupLayout(merkmalePanel);
    	merkmalePanel.setLayout(merkmalePanelLayout);
    	merkmalePanelLayout.setHorizontalGroup(
    		merkmalePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    			.addGap(0, 518, Short.MAX_VALUE)
    	);
    	merkmalePanelLayout.setVerticalGroup(
    		merkmalePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    			.addGap(0, 499, Short.MAX_VALUE)
    	);
    	GroupLayout rightPanelLayout = new GroupLayout(rightPanel);
    	rightPanel.setLayout(rightPanelLayout);
    	rightPanelLayout.setHorizontalGroup(
    		rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    			.addComponent(merkmalePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    	);
    	rightPanelLayout.setVerticalGroup(
    		rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    			.addComponent(merkmalePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    	);
    	contentPanel.add(rightPanel);
    	// contentPanel is fixed at a width of 1036, with up to 71 flexible pixels after it, and
    	// stretches to the full height of this panel.
    	GroupLayout layout = new GroupLayout(this);
    	this.setLayout(layout);
    	layout.setHorizontalGroup(
    		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
    			.addGroup(layout.createSequentialGroup()
    				.addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, 1036, GroupLayout.PREFERRED_SIZE)
    				.addGap(0, 71, Short.MAX_VALUE))
    	);
    	layout.setVerticalGroup(
    		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
    			.addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    	);
	}// </editor-fold>

}//class
