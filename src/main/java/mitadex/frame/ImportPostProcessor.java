package mitadex.frame;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.DialogImportInterface;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Post-processing for the guest import built in MainFrame; the two timestamp calls may return
 * different values.
 */
final class ImportPostProcessor implements DialogImportInterface{
	final private MainFrame mainFrame;
	ImportPostProcessor(MainFrame mainFrame){
		this.mainFrame=mainFrame;
	}
	@Override
	public final void nachbearbeiten(DataboxZeile myDataboxZeile) {
		// stamp columns 0 and 2 of the imported row with the current time
		myDataboxZeile.set(0,TmTimestamp.getCurTimeStamp());
		myDataboxZeile.set(2,TmTimestamp.getCurTimeStamp());
	}
}
