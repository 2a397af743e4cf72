package obnolin;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

/**
 * Copies or moves the selected items of a JList, as strings, into a JList; after a drop it hands
 * the new contents to the DamagePanel or SelectionPanel it was built for.
 */
public class ListTransferHandler extends TransferHandler{

    DataFlavor localObjectFlavor;

    DataFlavor arrayListFlavor;

    /**
     * A JVM-local reference flavor: the ArrayList passes as the same object within this process.
     */
    String localFlavorMime = "application/x-java-jvm-local-objectref;class=java.util.ArrayList";

    JList sourceList = null;

    /**
     * Filled by createTransferable and cleared by importData or exportDone; these are the dragged
     * rows of sourceList.
     */
    int [] selectedIndices = null;

    /**
     * insertIndex and insertCount are left for exportDone, which needs them to find the moved rows
     * again.
     */
    int insertIndex = -1;       // Location where items were added

    int insertCount = 0;        // Number of items added



    boolean isDamagePanel = false;
    boolean isMaterialTypes = false;
    DamagePanel damagePanel;
    SelectionPanel materialTypes;
    //Use the default constructor for other lists


    public ListTransferHandler(DamagePanel damagePanel) {
        this();
        this.damagePanel = damagePanel;
        this.isDamagePanel = true;
    }

    public ListTransferHandler(SelectionPanel materialTypes) {
        this();
        this.materialTypes = materialTypes;
        this.isMaterialTypes = true;
    }

    public ListTransferHandler() {


        try {

            // If the class cannot be found, localObjectFlavor stays null and hasLocalObjectFlavor
            // then matches nothing.
            localObjectFlavor = new DataFlavor(localFlavorMime);



        } catch (ClassNotFoundException e) {

            Localizer.debugLog("ArrayListTransferHandler: unable to " +

                    "create data flavor");

            e.printStackTrace();

        }



        // The arrayFlavor is more difficult, because it is not a predefined

        // type. We create it as a DataFlavor for the ArrayList class.

        arrayListFlavor = new DataFlavor(java.util.ArrayList.class,

                        "ArrayList");

    }



    /**
     * Inserts the dropped items after the target's selected row, or at the end when nothing is
     * selected; returns false for a transferable it cannot read.
     */
    @Override
	public boolean importData(JComponent c, Transferable t) {

        Localizer.debugLog("In import data A");
        JList target = null;

        ArrayList alist = null;

        int index, max;

        // See if we can actually import this data

        if (!canImport(c, t.getTransferDataFlavors()))

            return(false);



        // Try to unwrap the Transferable into an ArrayList object

        try{

            // Get the target list

            target = (JList)c;

            // Check which kind of transfer we are getting. Read the ArrayList from

            // the transferable into an array. We then add this data. If we are

            // moving items, we will remove them later when exportDone is called

            if(hasLocalObjectFlavor(t.getTransferDataFlavors()))

                alist = (ArrayList)t.getTransferData(localObjectFlavor);

            else if(hasArrayListFlavor(t.getTransferDataFlavors()))

                alist = (ArrayList)t.getTransferData(arrayListFlavor);

            else

                return false;

        } catch (UnsupportedFlavorException ufe) {

            Localizer.debugLog("importData: unsupported data flavor");

            ufe.printStackTrace();

            return(false);

        } catch (IOException ieo) {

            Localizer.debugLog("importData: I/O exception");

            ieo.printStackTrace();

            return(false);

        }

        Localizer.debugLog("In import data B");
        // Get the current selection indices

        index = target.getSelectedIndex();
        Localizer.debugLog("In import data B2");


        // Dropping the selected items back onto themselves changes nothing

        if(target.equals(sourceList))

        {
            Localizer.debugLog("Target equals source");
            // A drop from the row just above the selection through its last row would put the
            // items back where they were; clearing selectedIndices stops exportDone from removing
            // them.
            if(selectedIndices != null && index >= selectedIndices[0]-1
                    && index <= selectedIndices[selectedIndices.length-1])
            {
                selectedIndices = null;
                Localizer.debugLog("Returning true the we are dropping back on itself");
                return(true);
            }
        }
        Localizer.debugLog("In import data C");
        Localizer.debugLog("Num items: " + target.getModel().getSize());

        // Copy the current contents of the target list
        Vector listData = new Vector();
        // The new contents are built in a Vector and set whole, because the list model need not be
        // mutable.
        for(int i=0; i<target.getModel().getSize(); i++)
        {
            listData.addElement(target.getModel().getElementAt(i));
        }
        Localizer.debugLog("In import data D");

        // Check for index<0 (nothing selected). If true, append to the end

        // of the list. Otherwise, add one so the inserted items follow the

        // insertion point.

        max = target.getModel().getSize();

        if ( index<0 ) {

           index = max;

        } else {

           index++;
           if ( index > max ) {

              index = max;

           }

        }
        Localizer.debugLog("In import data E");
        // Store this information for later cleanup (exportDone)

        insertIndex = index;

        insertCount = alist.size();

        Localizer.debugLog("Alist size: " + alist.size());



        // Insert the data into the list at location "index"

        for(int i=0; i<alist.size(); i++)
        {
            Localizer.debugLog("Adding " + alist.get(i) + " to " + i);
            // index++ keeps the dropped items in their order: two items dropped at 2 land at 2 and
            // 3.
            listData.insertElementAt(alist.get(i), index++);
        }
        target.setListData(listData);
        // The panel receives the same Vector that the list now shows.
        if(isDamagePanel)
        {
            this.damagePanel.loadPanel(listData);
        }
        else if(isMaterialTypes)
        {
            this.materialTypes.setMaterialTypes(listData);
        }
        return(true);
    }



    // Move the items that were just dropped

    @SuppressWarnings("unchecked")
	@Override
	protected void exportDone(JComponent c, Transferable data, int action){
        Vector th = new Vector();
        // Only a MOVE removes items from the source; after a drop back onto the selection,
        // selectedIndices is null and nothing is removed.
        if (action == MOVE && selectedIndices != null) {

            // Now, remove all the items that were exported. This is done

            // by (1) retrieving all the items (2) adjusting the indices for

            // the items inserted before them (3) removing the moved items.
            Localizer.debugLog("Creating listdata for source with " + sourceList.getModel().getSize() + " elements");
            for(int i=0; i<sourceList.getModel().getSize(); i++)
            {
                th.addElement(sourceList.getModel().getElementAt(i));
            }

            // Example: 2 items inserted at index 3, so a selected row 5 is now removed at 7.
            if(insertCount>0) {
                for(int i=0; i<selectedIndices.length; i++)
                {
                    // rows after the insertion point moved down by the number of inserted items
                    if(selectedIndices[i]> insertIndex)
                    {
                        selectedIndices[i]+=insertCount;
                    }
                }

            }

            Localizer.debugLog("Number of indices: " + selectedIndices.length);
            // Removing from the highest index down keeps the lower indexes valid.
            for(int i=selectedIndices.length-1; i>=0; i--) {

                Localizer.debugLog("Removing comment at: " + selectedIndices[i]);
                th.removeElementAt(selectedIndices[i]);

            }
            sourceList.setListData(th);
            sourceList.updateUI();
            if(isDamagePanel)
    		{

                Localizer.debugLog("Updating damageStatusVector");
                this.damagePanel.damageStatusVector = th;

    		}else
    		{

                Localizer.debugLog("Updating materialTypesVector");
                this.materialTypes.materialTypes = th;
    		}

        }

        // Reset the selectedIndices and insert fields

        selectedIndices = null;

        // Reset always, so a copy or an abandoned drag leaves no state behind for the next one.
        insertIndex = -1;

        insertCount = 0;

        Localizer.debugLog("Leaving exportdone");

    }



    //  Test whether the receiver has a localObjectFlavor

    private boolean hasLocalObjectFlavor(DataFlavor[] flavors) {

        // Null when the flavor could not be created in the constructor.
        if(localObjectFlavor==null)

            return false;

// See if any of the flavors match

        for(int i=0; i<flavors.length; i++) {

            if(flavors[i].equals(localObjectFlavor)) {

                return true;

            }

        }

        return(false);

    }



// Test whether the receiver has an arrayListFlavor

    private boolean hasArrayListFlavor(DataFlavor[] flavors) {

        if(arrayListFlavor==null)

            return(false);

// See if any of the flavors match

        for(int i=0; i<flavors.length; i++) {

            if(flavors[i].equals(arrayListFlavor)) {

                return true;

            }

        }

        return(false);

    }



    // We test is this is an arrayListFlavor or a localObjectFlavor. If it is

    // we return true; otherwise, we return false.

    @Override
	public boolean canImport(JComponent c, DataFlavor[] flavors) {

        if(hasLocalObjectFlavor(flavors)) return(true);

        if(hasArrayListFlavor(flavors))  return true;

        return(false);

    }



    // Create a transferable.

    @Override
	protected Transferable createTransferable(JComponent c)
	{

        Localizer.debugLog("Creating Transferable");

// Create a transferable ArrayList from the selected values and return it.

        if(c instanceof JList) {

            sourceList = (JList)c;

            // Kept for exportDone, which removes these rows after a move.
            selectedIndices = sourceList.getSelectedIndices();
            Localizer.debugLog("Number of items selected " + selectedIndices.length);


            Object [] values = sourceList.getSelectedValues();
            Localizer.debugLog("Number of values selected " + values.length);
            /*
             * - get all the elements of all the selected rows
             * - create an arraylist of them
             * - return it as the transferable object
             */
            if( (values==null) || (values.length==0) ) {


                // Returning null starts no transfer.
                Localizer.debugLog("Returning null");

                return(null);

            }



            ArrayList data = new ArrayList(values.length);



            for(int i=0; i<values.length; i++)
            {
                Localizer.debugLog("In loop: " + i);
                // Items are carried as their toString text, so the target list receives strings
                // rather than the original objects.
                String item = values[i].toString();
                Localizer.debugLog("String: " + item );
                if(item==null)
                    item = "";

                data.add(item);

            }

            return(new ListTransferable(this, data));

        }

        return null;

    }



    @Override
	public int getSourceActions(JComponent c) {

        // Both copy and move are offered; exportDone removes source items only for MOVE.
        return (COPY_OR_MOVE);

    }

}
