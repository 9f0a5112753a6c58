package mitadex.app;

import mitadex.events.InvoiceTab;

import tmtemplate.databox.DataboxZeile;

/**
 * Das Hauptfenster, wie es die Dialoge sehen (controller.getGui()); umgesetzt von mitadex.frame.MainFrame.
 */
public interface HotelGui {
   void openBooking(DataboxZeile row, boolean bNew);
   InvoiceTab getInvoicePanel();
   void showInvoicePanel();
   void refreshBookings();
   void refreshPlanner();
}
