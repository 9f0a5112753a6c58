/*
 * Supplies the hotel program's controller. The constructor passes the application name and version
 * to Controller and assigns six language codes to the inherited wwwLangTutorials list.
 * getWizardPanels assembles the pages of the setup wizard, and each page is constructed with this
 * controller.
 */
package mitadex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mitadex.frame.wizard.DialogWizard_Panel_BID_Summary;
import mitadex.frame.wizard.DialogWizard_Panel_Hote_Data;
import mitadex.frame.wizard.DialogWizard_Panel_Welcome_Hote;

import tmtemplate.Controller;
import tmtemplate.gui.wizard.DialogWizard_Panel_Lang;

public final class HoteController extends Controller {
	
	/**
	 * @param appName
	 * @param programmVersion
	 */
	public HoteController( String appName, String programmVersion ) {
		super(appName, programmVersion);
      wwwLangTutorials = Arrays.asList("de","ru","en","fr","es","it");
	}
                                         
   /**
    * Returns a new list on every call with three panels in this order: welcome, Hote_Data and
    * BID_Summary. The installing flag does not change the list's contents.
    */
   public final List getWizardPanels(boolean installing) {
      List result = new ArrayList();
      if( installing ) {
         // Das Sprach-Panel wird erzeugt, aber nicht in die Liste aufgenommen.
         DialogWizard_Panel_Lang langPanel = new DialogWizard_Panel_Lang(this);
      }
      DialogWizard_Panel_Welcome_Hote welcomePanel = new DialogWizard_Panel_Welcome_Hote(this);
      result.add( welcomePanel );
      DialogWizard_Panel_Hote_Data userPanel = new DialogWizard_Panel_Hote_Data(this);
      result.add(userPanel);
      DialogWizard_Panel_BID_Summary sumPanel = new DialogWizard_Panel_BID_Summary(this);
      result.add( sumPanel );
      
      return result;
   }
   
}
