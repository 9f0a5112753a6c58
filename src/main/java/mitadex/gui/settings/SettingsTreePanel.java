/*
 * Defines the content of the settings tree on top of the template base class P. createNodes builds
 * a root node and six labelled groups under it: general, reservations, invoices, documents, extras
 * and plugins. Each group is filled with settings panels, most of them wrapped in a PE_TAB
 * together with the controller and a null third argument. The constructor only forwards the
 * controller, the tab opener from the main frame and the language list to P.
 */
package mitadex.gui.settings;

import de.temia.plugins.einstellungen.PanelPlugins;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import mitadex.HoteController;
import mitadex.frame.SettingsTabOpener;
import mitadex.dialog.ZimmerkategorienPanel;
import mitadex.dialog.ZimmerzustaendePanel;
import mitadex.detail.AdressPanel;
import mitadex.detail.DocumentFooter;
import mitadex.detail.DocumentHeader;
import mitadex.detail.DocumentMail;
import mitadex.detail.DocumentPrint;
import mitadex.designation.InvoiceCurrency;
import mitadex.designation.InvoiceDiscount;
import mitadex.designation.InvoiceDunning;
import mitadex.designation.InvoiceLayout;
import mitadex.designation.InvoicePayment;
import mitadex.designation.ExtraCategories;
import mitadex.designation.InvoiceTaxes;
import mitadex.designation.InvoiceTexts;
import mitadex.preisangabe.TarifDetailPanel;
import mitadex.booking.BookingFormPanel;
import mitadex.rooms.RoomEditPanel;
import mitadex.gui.contacts.ContactNumbers;

import tmtemplate.databox.Databox_Combobox_Anrede;
import tmtemplate.einstellungen.MyTreeNode;
import tmtemplate.einstellungen.P;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.PanelEinstellungenFormate;
import tmtemplate.einstellungen.PanelLogos;
import tmtemplate.einstellungen.PanelNummirierung;
import tmtemplate.einstellungen.PanelWaehrung;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.gui.standard.extras.PanelVorlagen;

/**
 * Only createNodes is overridden here; controller and topTreeNode come from P.
 */
public final class SettingsTreePanel extends P {

    @Override
	protected final DefaultMutableTreeNode createNodes() {
		topTreeNode = new MyTreeNode(this.controller.s("einstellungen"));

                MyTreeNode mainNode;
                // Called with a label, addEinstellungenPanelGroup returns the group node that the
                // following block fills. Called with a panel, its result is ignored, so that panel
                // becomes a leaf under the current mainNode.
                mainNode = addEinstellungenPanelGroup(topTreeNode,
                        this.controller.s("allgemein"));
				{
					addEinstellungenPanelGroup(mainNode,new PanelEinstellungenFormate(this.controller));
					
					// The next three panels each sit in a PE_TAB with a null third argument,
					// unlike the format and currency panels, which are added directly.
					addEinstellungenPanelGroup(mainNode,new PE_TAB(this.controller,new ZimmerkategorienPanel(this.controller),null));
					addEinstellungenPanelGroup(mainNode,new PE_TAB(this.controller,new TarifDetailPanel(this.controller),null));
					addEinstellungenPanelGroup(mainNode,new PE_TAB(this.controller,new ZimmerzustaendePanel(this.controller),null));
					addEinstellungenPanelGroup(mainNode,new PanelWaehrung(this.controller));
					// Two dictionary combo panels follow, labelled by the sprachen and laender
					// texts and given 1040 and 10014, each with 0 and an icon path.
					addEinstellungenPanelGroup(mainNode,new PE_TAB(this.controller,new PE_TAB_Dict_Combo_Detail(this.controller,
							this.controller.s("sprachen"),
							1040,
							0,
							"16_16/languages16.png"),null));
					addEinstellungenPanelGroup(mainNode,new PE_TAB(this.controller,new PE_TAB_Dict_Combo_Detail(this.controller,
							this.controller.s("laender"),
							10014,
							0,
							"16_16/laender16.png"),null));
					{
					// Each addItem pairs a label with a prefix setting key and a counter setting
					// key. The first three take their keys from constants on BookingFormPanel,
					// RoomEditPanel and ContactNumbers; the last two use string literals.
					PanelNummirierung myPanelNummirierung=new PanelNummirierung(this.controller );
					myPanelNummirierung.addItem(
							this.controller.s("reservierungen"),
							BookingFormPanel.numberPrefixKey,
							BookingFormPanel.numberKey );

					myPanelNummirierung.addItem(
							this.controller.s("zimmer_pl"),
							RoomEditPanel.prefixSettingKey ,
							RoomEditPanel.numberSettingKey );
					myPanelNummirierung.addItem(
							this.controller.s("gaeste"),
							ContactNumbers.prefixSettingKey,
							ContactNumbers.numberSettingKey );
					myPanelNummirierung.addItem(
							this.controller.s("tarife"),
							"num.praefix.1050",
							"num.nummer.1050" );
					myPanelNummirierung.addItem(
							this.controller.s("rechnungen"),
							"num.praefix.10000",
							"num.nummer.10000" );
					// The numbering panel is added directly, not wrapped in PE_TAB.
					addEinstellungenPanelGroup(mainNode,myPanelNummirierung);
					}
					// The panel for the Anrede dictionary comes from a static factory rather than
					// being constructed here.
					addEinstellungenPanelGroup(mainNode,Databox_Combobox_Anrede.getDictAnrede(this.controller));

				}
				// The reservations group holds two dictionary combo panels built like the general
				// ones, with 1013 and 1014.
				mainNode = addEinstellungenPanelGroup(topTreeNode,
                        this.controller.s("reservierungen"));
				{
					addEinstellungenPanelGroup(mainNode,new PE_TAB(this.controller,new PE_TAB_Dict_Combo_Detail(this.controller,
							this.controller.s("angelegt_durch"),
							1013,
							0,
							"16_16/kunden_16_16.png"),null));
					addEinstellungenPanelGroup(mainNode,new PE_TAB(this.controller,new PE_TAB_Dict_Combo_Detail(this.controller,
							this.controller.s("vertriebsweg"),
							1014,
							0,
							"16_16/region16.png"),null));
				}			
				// The invoices group wraps eight panels in PE_TAB, each built from the controller
				// alone.
				mainNode = addEinstellungenPanelGroup(topTreeNode,
                this.controller.s("rechnungen"));
				{
					addEinstellungenPanelGroup(mainNode,new PE_TAB(this.controller,new InvoiceTaxes(this.controller),null));
					addEinstellungenPanelGroup(mainNode,new PE_TAB(this.controller,new InvoiceTexts(this.controller),null));
					addEinstellungenPanelGroup(mainNode,new PE_TAB(this.controller,new InvoicePayment(this.controller),null));
					addEinstellungenPanelGroup(mainNode,new PE_TAB(this.controller,new InvoiceDunning(this.controller),null));
					addEinstellungenPanelGroup(mainNode,new PE_TAB(this.controller,new InvoiceCurrency(this.controller),null));
					addEinstellungenPanelGroup(mainNode,new PE_TAB(this.controller,new InvoiceLayout(this.controller),null));
					addEinstellungenPanelGroup(mainNode,new PE_TAB(this.controller,new InvoiceDiscount(this.controller),null));					
					addEinstellungenPanelGroup(mainNode,new PE_TAB(this.controller,new ExtraCategories(this.controller),null));
			}
                // The documents group wraps five panels in PE_TAB and adds PanelLogos directly.
                mainNode = addEinstellungenPanelGroup(topTreeNode,
                        this.controller.s("dokumente"));
				{
				addEinstellungenPanelGroup(mainNode,new PE_TAB(this.controller,new AdressPanel(this.controller),null));
                addEinstellungenPanelGroup(mainNode, new PE_TAB(this.controller, 
                		new DocumentHeader(this.controller),null));
                addEinstellungenPanelGroup(mainNode,new PE_TAB(this.controller,new DocumentFooter(this.controller),null));
                addEinstellungenPanelGroup(mainNode,new PE_TAB(this.controller,new DocumentMail(this.controller),null));
                addEinstellungenPanelGroup(mainNode,new PE_TAB(this.controller,new DocumentPrint(this.controller),null));
                addEinstellungenPanelGroup(mainNode, new PanelLogos(this.controller));	
				}

				// The extras and plugins groups each hold a single panel, added without a PE_TAB
				// wrapper.
				mainNode = addEinstellungenPanelGroup(topTreeNode,
                this.controller.s("extras"));
				{
				addEinstellungenPanelGroup(mainNode, new PanelVorlagen(this.controller));
				}
				mainNode = addEinstellungenPanelGroup(topTreeNode,
						   this.controller.s("plugins"));
				{
				addEinstellungenPanelGroup(mainNode, new PanelPlugins(this.controller));
				}
				
		return (topTreeNode);

	}

      	/**
      	 * The constructor is public, but the SettingsTabOpener constructor is package-private in
      	 * mitadex.frame, so only that package can create the opener; all three arguments go to P
      	 * unchanged.
      	 */
      	public SettingsTreePanel( HoteController controller, 
                SettingsTabOpener optionTabOpener, List sprachen ) {
            super(  controller, optionTabOpener ,sprachen );
	}
}
