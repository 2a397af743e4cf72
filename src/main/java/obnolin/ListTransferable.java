/*
 * Carries the dragged items for ListTransferHandler, offering them under both of the handler's
 * flavors, local object reference and ArrayList, and returning the same list for either one.
 */
package obnolin;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;

public class ListTransferable implements Transferable {

        final ListTransferHandler handler;

        ArrayList items;



        public ListTransferable(ListTransferHandler handler, ArrayList data) {

            this.handler = handler;

            items = data;



        }



        @Override
		public Object getTransferData(DataFlavor df) throws UnsupportedFlavorException {

            Localizer.debugLog("Getting transferable data");
            // Any supported flavor yields the stored list object itself; any other flavor throws.
            if(isDataFlavorSupported(df))

                return(items);



            else

                throw new UnsupportedFlavorException(df);



        }



        @Override
		public DataFlavor[] getTransferDataFlavors() {

            // The local object flavor comes first, the same order importData checks them in.
            return new DataFlavor[] {handler.localObjectFlavor, handler.arrayListFlavor};



        }



        @Override
		public boolean isDataFlavorSupported(DataFlavor df) {



            if(handler.localObjectFlavor.equals(df)) { return true; };

            if(handler.arrayListFlavor.equals(df))  { return true; };

            return false;



        }



    }
