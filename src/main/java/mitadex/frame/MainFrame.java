/*
 * Builds the main hotel window: a tab pane inside a scroll pane holds seven panels created in a
 * fixed order, a menu bar is put together from template menus and this package's action listeners,
 * and plugins are loaded last. The tab fields and tabbedPane are package-private so the action
 * classes and SettingsTabOpener can switch tabs directly. The public methods let the controller,
 * which receives this frame through setGui, switch to a tab, open a row in an editor or reload the
 * reservation views. The one-line methods near the end only forward to them.
 */
package mitadex.frame;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import mitadex.HoteController;
import mitadex.app.HotelGui;
import mitadex.gui.settings.SettingsTreePanel;
import mitadex.booking.ReservationTabPanel;
import mitadex.rooms.JournalPanel;
import mitadex.gui.contacts.ContactTab;
import mitadex.events.InvoiceTab;
import mitadex.itemedit.ExtrasTab;
import mitadex.overview.StatisticsTab;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.TmMainFrame;
import tmtemplate.gui.menues.MenuExtra;
import tmtemplate.gui.menues.MenuFile;
import tmtemplate.gui.menues.MenuProgram;
import tmtemplate.tmUtils.TmLog;

/**
 * Each tab field is assigned once in the constructor and read afterwards by the listeners that
 * hold this frame.
 */
public final class MainFrame extends javax.swing.JFrame implements HotelGui{	
	private HoteController controller;
	ReservationTabPanel reservationTab;	
	JournalPanel roomTab;
	ContactTab contactTab;
	InvoiceTab invoiceTab;
	ExtrasTab extrasTab;
	StatisticsTab statisticsTab;
	SettingsTreePanel setupTab;
	private JScrollPane scrollPane;
	
	JTabbedPane tabbedPane;
	/**
	 * Order matters here: initComponents must create tabbedPane before any add call, and setupTab
	 * must exist before its menu is put on the bar.
	 */
	public MainFrame( HoteController controller , List sprachen ){	    
		TmMainFrame.setIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/Icon.png")),this);
		initComponents();
		
		this.controller=controller;
		// The controller gets this frame before any tab panel is built, so every panel constructor
		// runs after setGui.
		this.controller.setGui( this );
		TmMainFrame.initStandard( this.controller );
		reservationTab = new ReservationTabPanel( this.controller );
		tabbedPane.add(reservationTab.title,reservationTab);
		TmLog.log( "pRes created." );
		roomTab = new JournalPanel( this.controller );
		tabbedPane.add(roomTab.jtreeName,roomTab);
		TmLog.log( "pRoom created." );
		contactTab = new ContactTab( this.controller );
		tabbedPane.add(contactTab.title,contactTab);
		TmLog.log( "pCont created." );
		invoiceTab = new InvoiceTab( this.controller );
		tabbedPane.add( invoiceTab.title,invoiceTab);
		TmLog.log( "pInv created." );
		extrasTab = new ExtrasTab( this.controller );
		tabbedPane.add(extrasTab.title,extrasTab);
		TmLog.log( "pZus created." );
		statisticsTab = new StatisticsTab( this.controller );
		tabbedPane.add(statisticsTab.title,statisticsTab);
		TmLog.log( "pStat created." );
		// The settings panel gets an opener bound to this frame and the language list passed to
		// this constructor.
		setupTab = new SettingsTreePanel( this.controller,new SettingsTabOpener(this) , sprachen);
		tabbedPane.add(setupTab.K_NAME,setupTab);
		TmLog.log( "pSetup created." );

		// Menüleiste erstellen und dieser übergeben
            this.setJMenuBar( new javax.swing.JMenuBar());

            JMenu mDatei = new javax.swing.JMenu();
            mDatei.setText( this.controller.s("datei") );
            // Import submenu: addTabelle attaches an entry labelled with the guests text and an
            // ImportPostProcessor, which stamps columns 0 and 2 of an imported row with the
            // current time.
            JMenu jMenuItem =MenuFile.getMenuImport( this.controller);
            MenuFile.addTabelle(this.controller,
                    jMenuItem,1020,100,this.controller.s("gaeste"),new ImportPostProcessor(this));
            mDatei.add( jMenuItem);
            mDatei.add( MenuFile.getMenuSicherung( this.controller) );
            // On macOS no quit item is added to the file menu.
            if ( !controller.isMacOs() )
                    mDatei.add(MenuFile.getMenuBeenden(this.controller));
            
	
            this.getJMenuBar().add( mDatei);
				{

						JMenu mAnlegen = new javax.swing.JMenu();
						mAnlegen.setText(this.controller.s("anlegen"));

						// The create menu binds F1 to F5, without modifiers, to the reservation,
						// room, guest, invoice and extras actions, in that order.
						mAnlegen.add( TmMainFrame.createQuickMenuItem(this.controller, this.controller.s("reservierungen"),
								"/16_16/doc_16_16.png",
								KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0 ),
								new ReservationAction(this)));
						
						mAnlegen.add( TmMainFrame.createQuickMenuItem(this.controller, this.controller.s("zimmer"),
								"/16_16/rechnungspositionen_16_16.png",
								KeyStroke.getKeyStroke( KeyEvent.VK_F2, 0 ),
								new RoomAction(this)));


						mAnlegen.add( TmMainFrame.createQuickMenuItem(this.controller, this.controller.s("gast"),
								"/16_16/registrieren_16_16.png",
								KeyStroke.getKeyStroke( KeyEvent.VK_F3, 0 ),
								new GuestAction(this)));


						mAnlegen.add( TmMainFrame.createQuickMenuItem(this.controller, this.controller.s("rechnung"),
								"/16_16/allg_16_16.png",
								KeyStroke.getKeyStroke( KeyEvent.VK_F4, 0 ),
								new InvoiceAction(this)));

						mAnlegen.add( TmMainFrame.createQuickMenuItem(this.controller, this.controller.s("zusatzleistung"),
								"/16_16/data16.png",
								KeyStroke.getKeyStroke( KeyEvent.VK_F5, 0 ),
								new ExtrasAction(this)));
						
						
						mAnlegen.add( new JPopupMenu.Separator());

						// F9 reuses the reservations label with a search icon; SearchAction only
						// switches to the reservation tab.
						mAnlegen.add( TmMainFrame.createQuickMenuItem(this.controller, this.controller.s("reservierungen"),
							"/16_16/zoom16.png",
							KeyStroke.getKeyStroke( KeyEvent.VK_F9, 0 ),
							new SearchAction(this)));
						
						

						this.getJMenuBar().add(mAnlegen );

				}

				{
						javax.swing.JMenu mExtras = new javax.swing.JMenu();
						mExtras.setText(this.controller.s("extras"));
						mExtras.add( MenuExtra.getMenuScreenshot( this.controller) );

						getJMenuBar().add(mExtras );
				}


				getJMenuBar().add( this.setupTab.getMenu());
				
					getJMenuBar().add(
							MenuProgram.getMenu(this.controller, tabbedPane));
				TmLog.log( "pMenu created." );
					
		// The listener is registered after all tabs are added, so the selection change made when
		// the first tab is added never reaches it.
		tabbedPane.addChangeListener(new TabChangeListener(this));
		
		this.controller.loadPlugins(this.tabbedPane);
	}

	
		/**
		 * Selects a node in the settings tree without switching tabs; SettingsTabOpener selects
		 * the settings tab first.
		 */
		public final void selectSetupNode(int node){
			setupTab.selectInJTree1( node);
		}
		
		public final void showInvoiceTab(){
			tabbedPane.setSelectedComponent(invoiceTab);
		}
		
		public final InvoiceTab getInvoiceTab(){
			return invoiceTab;
		}
	
		public final void refreshReservations(){
			reservationTab.getListPanel().reloadTable();
		}
	
		/**
		 * Unlike refreshReservations, this refreshes the table panel, passing null to
		 * refreshTabelle.
		 */
		public final void refreshReservationTable(){
			reservationTab.getTablePanel().refreshTabelle(null);
		}
	
		/**
		 * The reservation tab is made visible before openEditor is called with the row and the
		 * new-entry flag.
		 */
		public final void openReservation(DataboxZeile dz,boolean bNew){
			tabbedPane.setSelectedComponent(reservationTab);
			reservationTab.openEditor( dz, bNew);
		}
		

		/**
		 * Shows the wait cursor while the invoice tab is selected and loads the given row.
		 */
		public final void openInvoice( DataboxZeile dz ){
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			tabbedPane.setSelectedComponent(invoiceTab);
			invoiceTab.openTab( dz );
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

		/**
		 * These forwarders cross names: refreshBookings calls refreshReservationTable and
		 * refreshPlanner calls refreshReservations.
		 */
		public final void openBooking(DataboxZeile row,boolean bNew){ openReservation(row, bNew); }
		public final InvoiceTab getInvoicePanel(){ return getInvoiceTab(); }
		public final void showInvoicePanel(){ showInvoiceTab(); }
		public final void refreshBookings(){ refreshReservationTable(); }
		public final void refreshPlanner(){ refreshReservations(); }

	/**
	 * The tab pane is the scroll pane's view. GroupLayout starts the scroll pane at 609 by 477
	 * pixels and lets it grow without limit both ways, and pack sizes the frame from that.
	 */
	private void initComponents() {

		scrollPane = new JScrollPane();
		tabbedPane = new JTabbedPane();

		// Closing the window ends the whole JVM.
		setDefaultCloseOperation( WindowConstants.EXIT_ON_CLOSE);
		setTitle( "xxx" );

		scrollPane.setViewportView(tabbedPane);

		GroupLayout layout = new GroupLayout( getContentPane() );
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 609, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 477, Short.MAX_VALUE)
		);

		pack();
	}
}
