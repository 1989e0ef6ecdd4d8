/*
 * Draws a fixed vector picture by issuing inherited drawing calls with hard-coded coordinates that
 * fall between 0 and 100 on each axis, and draw simply delegates to drawIcon. drawIcon interleaves
 * polylines, four filled diamonds, four boxes built from three outlined faces each, and two small
 * outlined diamonds. Each of the eight polylines ends on one vertex of one of the two small
 * diamonds, so moving either diamond means editing every polyline that touches it.
 */
package com.dravotec.clmgr.ftr;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.sysadm.ui.FtrIcon;

public class HAFence
extends FtrIcon
implements ClusterConstants
{
    protected void draw()
    {
        drawIcon();
    }

    protected void drawIcon()
    {
        color( 0xffffffbc );

        // Starts at the left vertex (27.5, 53.75) of the first small diamond drawn further down,
        // and ends at (17.5, 31.25) on the left box's right face, whose top edge passes through y
        // 33.75 at x 17.5.
        bgnline();
        vertex( 27.5, 53.75 );
        vertex( 00.0, 40.00 );
        vertex( 17.5, 31.25 );
        endline();

        // Starts at the bottom vertex (37.5, 48.75) of that same small diamond and ends at (40,
        // 17.5), inside the bottom box's right face.
        bgnline();
        vertex( 37.5, 48.75 );
        vertex( 27.5, 43.75 );
        vertex( 60.0, 27.50 );
        vertex( 40.0, 17.50 );
        endline();

        // Each filled diamond is 20 wide and 10 tall and matches one box's footprint moved 5 units
        // down: here the bottom vertex (12.5, 13.75) sits 5 below the left box's lowest corner
        // (12.5, 18.75).
        color( 0x00000008 );
        bgnpolygon();
        vertex(  2.5, 18.75 );
        vertex( 12.5, 13.75 );
        vertex( 22.5, 18.75 );
        vertex( 12.5, 23.75 );
        endpolygon();

        bgnpolygon();
        vertex( 27.5,  6.25 );
        vertex( 37.5,  1.25 );
        vertex( 47.5,  6.25 );
        vertex( 37.5, 11.25 );
        endpolygon();

        bgnpolygon();
        vertex( 75.0, 62.50 );
        vertex( 85.0, 57.50 );
        vertex( 95.0, 62.50 );
        vertex( 85.0, 67.50 );
        endpolygon();

        bgnpolygon();
        vertex( 50.0, 75.00 );
        vertex( 60.0, 70.00 );
        vertex( 70.0, 75.00 );
        vertex( 60.0, 80.00 );
        endpolygon();

        // Every box is a top diamond plus two side faces 12.5 tall hanging from its lower edges;
        // for this top box the shared front edge runs at x 60 from y 75 up to 87.5.
        color( iconcolor );
        bgnoutlinepolygon();
        vertex( 50.0, 92.50 );
        vertex( 60.0, 87.50 );
        vertex( 70.0, 92.50 );
        vertex( 60.0, 97.50 );
        endoutlinepolygon( 0 );

        // Each box's right face takes this separate color while its top and left faces take
        // iconcolor; the face's upper edge coincides with the top diamond's lower-right edge, from
        // (60, 87.5) to (70, 92.5).
        color( 0xffffff34 );
        bgnoutlinepolygon();
	vertex( 70.0, 80.00 );
        vertex( 70.0, 92.50 );
        vertex( 60.0, 87.50 );
        vertex( 60.0, 75.00 );
        endoutlinepolygon( 0 );

        color( iconcolor );
        bgnoutlinepolygon();
	vertex( 50.0, 80.00 );
        vertex( 50.0, 92.50 );
        vertex( 60.0, 87.50 );
        vertex( 60.0, 75.00 );
        endoutlinepolygon( 0 );

        // No color call precedes this top face, so the iconcolor set for the previous left face is
        // still the one in effect.
        bgnoutlinepolygon();
        vertex(  2.5, 36.25 );
        vertex( 12.5, 31.25 );
        vertex( 22.5, 36.25 );
        vertex( 12.5, 41.25 );
        endoutlinepolygon( 0 );

        color( 0xffffff34 );
        bgnoutlinepolygon();
	vertex( 22.5, 23.75 );
        vertex( 22.5, 36.25 );
        vertex( 12.5, 31.25 );
        vertex( 12.5, 18.75 );
        endoutlinepolygon( 0 );

        color( iconcolor );
        bgnoutlinepolygon();
	vertex(  2.5, 23.75 );
        vertex(  2.5, 36.25 );
        vertex( 12.5, 31.25 );
        vertex( 12.5, 18.75 );
        endoutlinepolygon( 0 );

        color( 0xffffffbc );

        // Ends at the right vertex (47.5, 53.75) of the first small diamond.
        bgnline();
        vertex( 72.5, 66.25 );
        vertex( 47.5, 53.75 );
        endline();

        // Ends at the right vertex (75, 40) of the second small diamond.
        bgnline();
        vertex( 82.5, 61.25 );
        vertex( 100.0, 52.50 );
        vertex( 75.0, 40.00 );
        endline();

        color( iconcolor );
        bgnoutlinepolygon();
	vertex( 75.0, 80.00 );
        vertex( 85.0, 75.00 );
        vertex( 95.0, 80.00 );
        vertex( 85.0, 85.00 );
        endoutlinepolygon( 0 );

        color( 0xffffff34 );
        bgnoutlinepolygon();
	vertex( 95.0, 67.50 );
        vertex( 95.0, 80.00 );
        vertex( 85.0, 75.00 );
        vertex( 85.0, 62.50 );
        endoutlinepolygon( 0 );

        color( iconcolor );
        bgnoutlinepolygon();
	vertex( 75.0, 67.50 );
        vertex( 75.0, 80.00 );
        vertex( 85.0, 75.00 );
        vertex( 85.0, 62.50 );
        endoutlinepolygon( 0 );

        // Like the left box, this top face relies on iconcolor still being set from the preceding
        // left face.
        bgnoutlinepolygon();
        vertex( 27.5, 23.75 );
        vertex( 37.5, 18.75 );
        vertex( 47.5, 23.75 );
        vertex( 37.5, 28.75 );
        endoutlinepolygon( 0 );

        color( 0xffffff34 );
        bgnoutlinepolygon();
	vertex( 47.5, 11.25 );
        vertex( 47.5, 23.75 );
        vertex( 37.5, 18.75 );
        vertex( 37.5,  6.25 );
        endoutlinepolygon( 0 );

        color( iconcolor );
        bgnoutlinepolygon();
	vertex( 27.5, 11.25 );
        vertex( 27.5, 23.75 );
        vertex( 37.5, 18.75 );
        vertex( 37.5,  6.25 );
        endoutlinepolygon( 0 );

        // Both small diamonds are 20 by 10 like the filled ones, centred at (37.5, 53.75) and (65,
        // 40); polylines before and after this block end on their vertices.
        color( 0xffffffde );
        bgnoutlinepolygon();
        vertex( 37.5, 58.75 );
        vertex( 47.5, 53.75 );
        vertex( 37.5, 48.75 );
        vertex( 27.5, 53.75 );
        endoutlinepolygon( 0 );

        bgnoutlinepolygon();
        vertex( 65.0, 45.00 );
        vertex( 75.0, 40.00 );
        vertex( 65.0, 35.00 );
        vertex( 55.0, 40.00 );
        endoutlinepolygon( 0 );

        color( 0xffffffbc );

        // Ends at the top vertex (37.5, 58.75) of the first small diamond, giving it a polyline at
        // each of its four vertices.
        bgnline();
        vertex( 47.5, 78.75 );
        vertex( 22.5, 66.25 );
        vertex( 37.5, 58.75 );
        endline();

        // This and the next two polylines end on the top (65, 45), bottom (65, 35) and left (55,
        // 40) vertices of the second small diamond.
        bgnline();
        vertex( 57.5, 73.75 );
        vertex( 42.5, 66.25 );
        vertex( 75.0, 50.00 );
        vertex( 65.0, 45.00 );
        endline();

        bgnline();
        vertex( 65.0, 35.00 );
        vertex( 80.0, 27.50 );
        vertex( 50.0, 12.50 );
        endline();

        bgnline();
        vertex( 55.0, 40.00 );
        vertex( 25.0, 25.00 );
        endline();
    }
}
