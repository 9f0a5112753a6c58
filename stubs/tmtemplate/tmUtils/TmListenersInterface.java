// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.tmUtils;

/** A form told by TmListeners about user changes of its fields. */
public interface TmListenersInterface {
   boolean isFormInitialisiert();
   void feldeGeaendert(int feldNr);
}
