/*
 * Saves the panel's table as a PDF by building a DialogPrintPdf from the controller, table, title
 * and the panel itself and calling speichernAlsPdf.
 */
package mitadex.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.gui.andere.DialogPrintPdf;

final class PdfButtonListener implements ActionListener {
    private RoomCategoryPanel panel;

    PdfButtonListener(RoomCategoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        final DialogPrintPdf dialogPrintPdf = new DialogPrintPdf(panel.controller, panel.table, panel.title, panel);
        dialogPrintPdf.speichernAlsPdf();
    }
}
