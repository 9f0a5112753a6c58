// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen;

/** Receives the chosen or saved row (or a List of rows). */
public interface IListener<T> {
   void updateListener(T obj);
}
