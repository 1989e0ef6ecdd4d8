/*
 * Shows a switch fence item: its hex port mask as a readable list of port numbers, and a table of
 * its ports colored by mask and enabled state. Both paths number ports the same way: bit 0 is the
 * lowest bit of the last hex digit, and each earlier digit adds four. FieldRenderer formats the
 * mask through hexMaskToList. AdditionalInfoRenderer rebuilds the port table's row count, item and
 * color map on each render.
 */
package com.dravotec.clmgr.category;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ItemBasedTable;
import com.dravotec.sysadm.ui.ItemViewAdditionalInfoRenderer;
import com.dravotec.sysadm.ui.ItemViewContext;
import com.dravotec.sysadm.ui.ItemViewController;
import com.dravotec.sysadm.ui.ItemViewFieldRenderer;
import com.dravotec.sysadm.ui.LabelComponentPanel;
import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;

public class HAFenceCategoryRenderers implements ClusterConstants {

    private static final String CLASS_NAME = ( HAFenceCategoryRenderers.class ).getSimpleName();

    /**
     * Turns a hex mask into '#' followed by the set bit positions, lowest first, writing each run
     * of consecutive bits as first-last; e.g. "27" is 00100111, bits 0, 1, 2 and 5, giving
     * "#0-2,5". A mask with no set bits, including an empty string, yields "0x0".
     */
    public static String hexMaskToList ( String hex ) {

        // a normal string to hold the str rep. of the decimal numbers
        String retval = "#";
        // a normal string to hold the binary digits returned by invoking
        //     toBinaryString on hex decimal nums
        String perm = "";
        String binString = "";
        // convert hex to decimal to binary
        for ( int i=0; i<hex.length(); i++ ) {
            // returns decimal int rep of hex nums
            int decimal = Character.digit( hex.charAt( i ), 16 ); // decimal int
            // returns binary str rep of hex nums
            String binDec = Integer.toBinaryString( decimal ); // binary decimal str
            // need to pad the binary str rep with leading 0's
            while ( binDec.length() != 4 ) {
                // Padding every hex digit to four bits fixes its offset in perm, so a string index
                // maps to bit position perm.length()-1-index.
                binDec = "0" + binDec;
            }
            // string holding all binary digit
            perm += binDec;
        } //for

        // position of the last 1 seen
        int currNum = -2; // for checking for consecutive 1's
        boolean consec = false; // a condition to see if continuing 1's or, not

        // binary indices
        int startIdx = perm.length() - 1; // a counter for the start of the string
        int endIdx   = perm.length() - 1; // constant for the end of the string

        // Skips zero bits from the low end to reach the lowest set bit.
        while ( startIdx >= 0 && perm.charAt( startIdx ) == '0') {
            startIdx--;
        }

        // when the entire string is 0's, retval will be "#", convert to "0x0"
        if ( startIdx >= 0 && perm.charAt( startIdx )== '1' ) {
            // The first set bit opens the list; e.g. "8" is 1000, startIdx stops at 0 and retval
            // becomes "#3".
            retval+= endIdx - startIdx;
            currNum = endIdx - startIdx;
        }

        while ( --startIdx >= 0  ) {
            if ( perm.charAt( startIdx ) == '1' ) {
                // The bit directly above the last one seen extends the current run; a run that
                // reaches the top bit, index 0, is closed here because the loop ends after it.
                if ( endIdx - startIdx == currNum+1 ) {
                    consec = true;
                    currNum = endIdx - startIdx;
                    if ( startIdx == 0 ) {
                        retval+= "-" + currNum;
                    }
                }
                else {
                    if ( consec == true ) {
                        retval += "-" + currNum;
                        consec = false;
                    }

                    currNum = endIdx - startIdx;

                    // A set bit after a gap starts a new entry, separated by a comma.
                    retval += "," + currNum;
                }
            }
            else if ( consec == true ) {
                // A zero bit closes any open run by writing its last position; e.g. for "27" the
                // zero at bit 3 turns "#0" into "#0-2".
                retval += "-" + currNum;
                consec = false;
            }
        }

        retval = ( retval.equals( "#" ) ) ? "0x0" : retval;

        return retval;
    } // hexMaskToList

    public static class AdditionalInfoRenderer
    implements ItemViewAdditionalInfoRenderer {
        private HostContext _hc;
        private ItemBasedTable _model;
        private ResourceStack _rs;
        private HashMap colorMap = null;
        
        public AdditionalInfoRenderer() {
        }
        public void initializeAdditionalInfoRenderer (
            LabelComponentPanel lcp ,
            ItemViewContext ivc ,
            ItemViewController controller ) {

            _rs = ivc.getResourceStack();
            _hc = ivc.getHostContext();
            _model = new ItemBasedTable( "HAFenceCategoryRenderers.portTable", _rs );
            lcp.addComponent(
                _model.createTable( true ) ,
                "HAFenceCategoryRenderers.portTable" );

            _model.setKeyCol( _rs.getInt( "HAFenceCategoryRenderers.portTable.keyCol" ) );
        } // initAddRenderer

        public void renderInfo( Item item ) {
            renderInfoAgain( item );
        }
        
        /**
         * Builds the map the table colors by. Port numbers, as decimal strings, map to a Color,
         * and each Color (plus null) maps back to its legend label, so one map carries both.
         * Masked ports start light gray; a disabled port becomes gray if masked and red otherwise;
         * an enabled unmasked port becomes green. Unmasked ports with any other status get no
         * entry.
         */
        private HashMap createColorMap (Item item) {
            Color red = Color.red;
            Color gray = Color.gray;
            Color green = Color.green.darker();
            Color lgray = Color.lightGray;
            
            String mask = item.getString( "_SWITCH_MASK_" );
            
            // Positions for the first hex digit start here and drop by four per digit, matching
            // the numbering of hexMaskToList.
            int bitIndex = mask.length() * 4;
            
            int numPorts = (int)item.getLong( "_SWITCH_NUMPORTS_" );
            colorMap = new HashMap <String, Color>(numPorts + 3);
            
            for (int j = 0; j < mask.length(); j++) {
                String bin = Integer.toBinaryString(
                        Character.digit( mask.charAt( j ), 16 ));
                // Store masked columns 
                for(int k = bin.length() - 1; k >= 0; k--) {
                    if(bin.charAt(k) == '1'){
                        // bin is not padded, so bin.length()-1-k is the bit's weight within the
                        // digit; e.g. for mask "27" the digit '2' is "10" at bitIndex 8, giving
                        // port 8-4+1 = 5, and '7' gives ports 0, 1 and 2.
                        colorMap.put(bitIndex - 4 + bin.length() - 1 - k + "", lgray);
                    }
                }
                bitIndex -= 4;
            }
            
            for(int i = 0; i < numPorts; i++) {
                // Integer.valueOf throws NumberFormatException if a port entry is not a decimal
                // number.
                int swPort = Integer.valueOf(item.getString("_SWITCH_PORT_" + i));
                String pStatus = item.getString("_PORT_STATUS_" + i);
                if (pStatus.equalsIgnoreCase("disabled")) {
                    if (colorMap.containsKey(swPort + "")) {
                        colorMap.put(swPort + "", gray);
                    } else {
                        colorMap.put(swPort + "", red);
                    }
                } else if (pStatus.equalsIgnoreCase("enabled")) {
                    if (!colorMap.containsKey(swPort + "")) {
                        colorMap.put(swPort + "", green);
                    }
                }
            }
    
            // Legend entries use Color keys, so they cannot collide with the string port keys;
            // HashMap accepts the null key.
            colorMap.put(lgray, "Masked");
            colorMap.put(gray, "Masked and Disabled");
            colorMap.put(red, "Disabled");
            colorMap.put(green, "Enabled");
            colorMap.put(null, "Unknown");
            
            return colorMap;
        }
        
        public void renderInfoAgain( Item item ) {
            long nports = item.getLong( "_SWITCH_NUMPORTS_" );
            // The row count follows the switch's port count, and the color map is rebuilt from the
            // current item on every call, so mask or status changes show up on renderInfoAgain.
            _model.setTotalRows( (int)nports );
            _model.setItem(item);
            _model.setColorMap(createColorMap(item));
        } // renderInfoAgain

        public void renderInfoBlank() {
            // Only the item is cleared; the row count and color map from the last render stay on
            // the model.
            _model.setItem(null);
        } // renderinfoblank
    }

    /**
     * Renders the single MASK field as rich text.
     */
    public static class FieldRenderer implements ItemViewFieldRenderer {

        private static final String MASK = "MASK";

        private ItemViewContext _ivc;
        private ItemViewController _controller;
        private RichTextComponent _mask;

        public FieldRenderer() {
        }

        // InitializeFieldRenderer: init the RichTextComponent
        public void initializeFieldRenderer (
            ItemViewContext ivc ,
            ItemViewController controller ) {
            _ivc = ivc;
            _controller = controller;
            _mask = controller.getRichTextForFieldRenderer( "" );
        }
  
        public Component getComponentForField( String attr ) {
            if ( attr.equals( MASK ) ) {
                return _mask;
            }
            Log.fatal( "attr wasn't recognized: " + attr );
            return null;
        } // getCompForField
    
        public void renderFields( Item item ) {
            renderFieldsAgain( item );
        } // renderFields
    
        // get the mask and convert it to a list format
        public void renderFieldsAgain( Item item ) {
            String hex = item.getString( "_SWITCH_MASK_" );
            // e.g. a mask of "27" displays as "#0-2,5", and an all-zero mask as "0x0".
            _mask.setText( hexMaskToList( hex ) );
        } // renderFieldsAgain
    
        public void renderFieldsBlank() {
            _mask.setText( "" );
        } // renderFieldsBlank

    } // fieldrenderer
}
