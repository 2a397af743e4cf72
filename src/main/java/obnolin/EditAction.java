/*
 * Last edit made from the context menu; only CUT and PASTE make Undo available.
 */
package obnolin;

enum EditAction {
   UNDO,
   CUT,
   COPY,
   PASTE,
   SELECT_ALL
}
