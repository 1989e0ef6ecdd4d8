/*
 * Draws one box-shaped picture from outlined parallelograms plus small filled marks, all at
 * hard-coded coordinates, and draw delegates to drawIcon. The left and right side faces share the
 * vertical edge at x 55 from y 0 to 57.5, the top face joins their upper edges, and the right face
 * carries two horizontal bands with small details inside. Every outlined shape passes the same
 * value to endoutlinepolygon, while fill colors change between groups, so the order of color calls
 * decides which shapes get which fill.
 */
package com.dravotec.clmgr.ftr;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.sysadm.ui.FtrIcon;

public class Machines
extends FtrIcon
implements ClusterConstants
{
    protected void draw()
    {
        drawIcon();
    }

    protected void drawIcon()
    {
        // Because opaque is a constant true, both color calls guarded by it always run.
        final boolean opaque = true;

        if ( opaque )
        color( 0xffffff01 );

        bgnoutlinepolygon();
        vertex(       55.0,        00.0 );
        vertex(       55.0,  57.5      );
        vertex(      22.5,   73.75      );
        vertex(      22.5,   16.25      );
        endoutlinepolygon( 0xffffff78 );

        bgnoutlinepolygon();
        vertex(       75.0,  10.0      );
        vertex(       75.0,  67.5      );
        vertex(       55.0,        57.5 );
        vertex(       55.0,        00.0 );
        endoutlinepolygon( 0xffffff78 );

        // Ten points approximate an ellipse about 4.8 wide and 5 tall centred near (65, 20), low
        // on the right face, whose edges at x 65 lie at y 5 and 62.5.
        bgnoutlinepolygon();
        vertex(       65.0,   22.57     );
        vertex(      66.6, 22.48     );
        vertex(      67.4,  21.51     );
        vertex(      67.4,  19.90      );
        vertex(      66.6, 18.48      );
        vertex(       65.0,  17.5      );
        vertex(       63.41,  17.59     );
        vertex(     62.6,   18.57      );
        vertex(     62.6,   20.17      );
        vertex(      63.41, 21.58      );
        endoutlinepolygon( 0xffffff78 );

        // Bands on the right face follow its slope of 10 in y over 20 in x; this one reaches 15
        // units down from the face's top edge.
        bgnoutlinepolygon();
        vertex(       55.0,        57.5 );
        vertex(       75.0,  67.5      );
        vertex(       75.0,  52.5      );
        vertex(       55.0,        42.5 );
        endoutlinepolygon( 0xffffff78 );

        if ( opaque )
        color( 0xffffff09 );

        bgnoutlinepolygon();
        vertex(      42.5,   83.75      );
        vertex(      22.5,   73.75      );
        vertex(       55.0,        57.5 );
        vertex(       75.0,  67.5      );
        endoutlinepolygon( 0xffffff78 );

        // Both filled squares sit inside the top band: at x 57.5 the band covers y 43.75 to 58.75
        // and the first square only 46.25 to 48.75.
        color( 0xffffff78 );
        bgnpolygon();
        vertex(      57.5,   48.75      );
        vertex(       60.0,  50.0      );
        vertex(      60.0,   47.5      );
        vertex(       57.5,  46.25      );
        endpolygon();

        bgnpolygon();
        vertex(       70.0,        55.0 );
        vertex(      72.5,   56.25      );
        vertex(      72.5,   53.75      );
        vertex(      70.0,        52.5 );
        endpolygon();

        // The lower band is 10 tall and sits directly beneath the top band, sharing the edge from
        // (55, 42.5) to (75, 52.5).
        color( 0xffffff01 );
        bgnoutlinepolygon();
        vertex(       55.0, 42.5         );
        vertex(      75.0,  52.5         );
        vertex(       75.0,        42.5 );
        vertex(       55.0,  32.5        );
        endoutlinepolygon( 0xffffff78 );

        color( 0xffffff78 );
        bgnpolygon();
        vertex(      57.5, 37.5         );
        vertex(      72.5,  45           );
        vertex(       72.5,        47.5 );
        vertex(       57.5, 40           );
        endpolygon();

        // Restores the band fill so the last outlined shape, which spans y 50 to 55 at x 57.5
        // inside the top band, gets the same fill as both bands.
        color( 0xffffff01 );

        bgnoutlinepolygon();
        vertex(       57.5, 50        );
        vertex(      72.5,  57.5         );
        vertex(       72.5,        62.5 );
        vertex(       57.5,  55        );
        endoutlinepolygon( 0xffffff78 );
    }
}
