/*
 * Receives the row from the add dialog that AddDialogOpener opens, re-applies the panel's filter
 * with that row, then returns focus to the table.
 */
package mitadex.dialog;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class AddDialogCallback implements IListener {
    private AddDialogOpener owner;

    AddDialogCallback(AddDialogOpener owner) {
        this.owner = owner;
    }

    @Override
    public final void updateListener(Object o) {
        owner.panel.applyFilter((DataboxZeile) o);
        owner.table.requestFocus();
    }
}
