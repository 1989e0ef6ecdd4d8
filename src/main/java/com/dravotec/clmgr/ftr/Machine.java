/*
 * Draws a machine's icon as flat 2D shapes in a box whose coordinates run from 0 to 100. The shape
 * depends on the machine's operating system and the colors on its status. draw() reads two
 * attributes through get() and calls exactly one body method. For the "UNKNOWN" status it also
 * calls a marker method afterwards, which lays a question mark on top. Every body method works the
 * same way: pick a color with color(), emit vertex() calls between a begin/end pair, and repeat.
 * The current color carries over from one shape to the next until color() is called again, so the
 * order of calls decides which color each shape gets.
 */
package com.dravotec.clmgr.ftr;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.sysadm.ui.FtrIcon;
import com.dravotec.sysadm.util.Attribute;

/**
 * Machine.java: defines an icon, used to represent machine objects.
 */
public class Machine extends FtrIcon implements ClusterConstants
{
    /** <code>draw</code> selects the correct drawing method from the
     * operating system and the status of the machine.  A machine without
     * an operating system attribute is drawn as an Irix machine.
     */
    protected void draw()
    {
        // The operating system attribute is optional. When get() returns null, optype stays null
        // and the test below sends the machine to the Irix branch, so a machine that reports no
        // operating system gets the Irix icon.
        Attribute osAttr = get("_OPERATING_SYSTEM");
        String optype = null;
        if (osAttr != null) {
            optype = osAttr.stringValue();
        }
        // Unlike the operating system, the status attribute is dereferenced directly, so this
        // method expects every machine to carry it. The status tests below use equals, which is
        // exact and case-sensitive. A value such as "up" in lower case is therefore not "UP" and
        // falls through to the other-status method of its branch.
        String status = get("CAM_STATUS_CX").stringValue();
        
        // The dispatch is two levels deep: operating system first, then status. Worked example:
        // optype "Linux64" with status "DOWN" reaches drawLinux64Down. Optype "Linux" with status
        // "UP" fails the "Linux64" test and reaches drawUp. Optype null or "IRIX" with status
        // "UNKNOWN" reaches drawIrixUnknown and then drawIrixUnknownMarker.
        if (optype != null && !optype.equals("IRIX")) {
            // Only the exact string "Linux64" selects the Linux64 shapes. Any other operating
            // system value except "IRIX" goes to the generic shapes in the else branch below.
            if (optype.equals("Linux64")) {
                if (status.equals("UP")) {
                    drawLinux64Up();
                }
                else if (status.equals("DOWN")) {
                    drawLinux64Down();
                }
                else if (status.equals("UNKNOWN")) {
                    // The body is drawn before the marker. Each branch has this two-call pair, and
                    // the marker is drawn after the body so that it lies over it. Swapping the two
                    // calls would let the machine shapes cover the question mark.
                    drawLinux64Unknown();
                    drawLinux64UnknownMarker();
                }
                else {
                    // Any status other than the three named ones ends up here, including an empty
                    // string. drawLinux64Other issues the same calls as drawLinux64Unknown, so the
                    // two statuses differ only in the marker.
                    drawLinux64Other();
                }
            }
            else {
                // This generic branch covers every non-null operating system value other than
                // "IRIX" and "Linux64". It uses the box-shaped
                // drawUp/drawDown/drawUnknown/drawOther family.
                if (status.equals("UP")) {
                    drawUp();
                }
                else if (status.equals("DOWN")) {
                    drawDown();
                }
                else if (status.equals("UNKNOWN")) {
                    drawUnknown();
                    drawUnknownMarker();
                }
                else {
                    drawOther();
                }
            }
        }
        else {
            // Both a null optype and the exact value "IRIX" land here. The Irix family is
            // therefore also the fallback for machines that report no operating system.
            if (status.equals("UP")) {
                drawIrixUp();
            }
            else if (status.equals("DOWN")) {
                drawIrixDown();
            }
            else if (status.equals("UNKNOWN")) {
                drawIrixUnknown();
                drawIrixUnknownMarker();
            }
            else {
                drawIrixOther();
            }
        }
    }
    
    
    /** <code>drawIrixUp</code> Draws an Irix machine that is up.
     */
    protected void drawIrixUp()
    {
        /*  "Skew brick" front. */
        color(-252);
        
        // The case front is a parallelogram. Its vertical edges are each 65 tall, at x=50 and
        // x=22.5. Its slanted edges rise 13.75 over 27.5 units of x, a slope of 0.5. Most receding
        // edges in this class use that same 0.5 slope to give depth.
        bgnoutlinepolygon();
        {
            vertex(50.0, 0.0);
            vertex(50.0, 65.0);
            vertex(22.5, 78.75);
            vertex(22.5, 13.75);
        }
        // In the up and down methods the argument to endoutlinepolygon is 0, the same value later
        // passed to color() for the closed lines. In the unknown and other methods both become
        // -136.
        endoutlinepolygon(0);
        
        
        /* Untopped monitor. */
        color(-204);
        
        // The monitor pentagon is filled with no outline of its own. Its right side is traced
        // later by the closed line that follows the monitor stand, which reuses these vertices.
        bgnpolygon();
        {
            vertex(50.0, 17.5);
            vertex(52.5, 28.75);
            vertex(52.5, 36.25);
            vertex(50.0, 47.5);
            vertex(30.0, 45.0);
        }
        endpolygon();
        
        
        // One color() call covers both screen rims. The right-rim polygon has no color() call of
        // its own and inherits this one.
        color(-192);
        
        /* Left rim of screen. */
        bgnpolygon();
        {
            // The left rim runs from y=0 up to the notch at (77.5, 41.25). Its inner side follows
            // the monitor edge from (52.5, 28.75) down to (50, 0), so it meets the pentagon drawn
            // above with no gap.
            vertex(80.0, 15.0);
            vertex(80.0, 32.5);
            vertex(77.5, 41.25);
            vertex(52.5, 28.75);
            vertex(50.0, 17.5);
            vertex(50.0, 0.0);
        }
        endpolygon();
        
        /* Right rim of screen. */
        bgnpolygon();
        {
            // The right rim starts at (77.5, 48.75), leaving the band from 41.25 to 48.75 at the
            // right edge open between the two rims. The "back top" quad later fills that band from
            // (80, 42.5) to (80, 50).
            vertex(77.5, 48.75);
            vertex(80.0, 62.5);
            vertex(80.0, 80.0);
            vertex(50.0, 65.0);
            vertex(50.0, 47.5);
            vertex(52.5, 36.25);
        }
        endpolygon();
        
        /* close off on front. */
        color(0);
        
        // This closed line traces the combined outer boundary of both rims. It uses their twelve
        // vertices in order, with the notch points (77.5, 41.25) and (77.5, 48.75) adjacent.
        // Moving a rim vertex without moving the matching vertex here leaves the outline off the
        // fill.
        bgnclosedline();
        {
            vertex(80.0, 15.0);
            vertex(80.0, 32.5);
            vertex(77.5, 41.25);
            vertex(77.5, 48.75);
            vertex(80.0, 62.5);
            vertex(80.0, 80.0);
            vertex(50.0, 65.0);
            vertex(50.0, 47.5);
            vertex(52.5, 36.25);
            vertex(52.5, 28.75);
            vertex(50.0, 17.5);
            vertex(50.0, 0.0);
        }
        endclosedline();
        
        
        /*  "Skew brick" side. */
        color(iconcolor);
        
        // The side face shares its right edge, x=22.5 from y=13.75 to 78.75, with the front
        // parallelogram. It extends left to x=10 at the same 0.5 slope: 12.5 across and 6.25 up,
        // giving (10, 20) and (10, 85). iconcolor is not declared in this class and comes from a
        // supertype, so this face and the front plate follow it while the other parts use fixed
        // indices.
        bgnoutlinepolygon();
        {
            vertex(22.5, 13.75);
            vertex(22.5, 78.75);
            vertex(10.0, 85.0);
            vertex(10.0, 20.0);
        }
        endoutlinepolygon(0);
        
        
        /* Keyboard. */
        color(-64);
        
        bgnpolygon();
        {
            // The keyboard is a filled quad with vertical edges at x=57.5 and x=72.5, each 65
            // tall. Its ends climb 7.5 over 15 units, the usual 0.5 slope. It is drawn after the
            // rims, so it lies on top of them.
            vertex(72.5, 76.25);
            vertex(57.5, 68.75);
            vertex(57.5, 3.75);
            vertex(72.5, 11.25);
        }
        endpolygon();
        
        
        /* "Front plate". */
        color(iconcolor);
        
        bgnoutlinepolygon();
        {
            // The top face reaches y=100, the highest point of the icon. Its corners (10, 85),
            // (50, 65) and (80, 80) match the side face, the front parallelogram and the right
            // rim, so it closes the top of the shape.
            vertex(40.0, 100.0);
            vertex(10.0, 85.0);
            vertex(50.0, 65.0);
            vertex(80.0, 80.0);
        }
        endoutlinepolygon(0);
        
        bgnoutlinepolygon();
        {
            // This thin strip along the top's front edge runs from (45, 67.5) to (75, 82.5). It is
            // still drawn in iconcolor, because no color() call comes between it and the top face.
            vertex(45.0, 67.5);
            vertex(75.0, 82.5);
            vertex(80.0, 80.0);
            vertex(50.0, 65.0);
        }
        endoutlinepolygon(0);
        
        
        /* Button strip. */
        bgnpolygon();
        {
            // The button strip is drawn without a new color() call, so it is also filled in
            // iconcolor. It has no outline here; the button's closed line at the end of the method
            // passes through two of its corners, (55, 72.5) and (65, 77.5).
            vertex(60.0, 70.0);
            vertex(55.0, 72.5);
            vertex(65.0, 77.5);
            vertex(70.0, 75.0);
        }
        endpolygon();
        
        
        /* Vents? */
        color(-204);
        
        bgnpolygon();
        {
            // The two lower vents are 15-wide quads 5 tall, set 10 apart vertically: y 18.75–23.75
            // and y 8.75–13.75 at x=57.5. They rise at 0.5 like the keyboard edges they sit on.
            vertex(57.5, 23.75);
            vertex(57.5, 18.75);
            vertex(72.5, 26.25);
            vertex(72.5, 31.25);
        }
        endpolygon();
        
        bgnpolygon();
        {
            vertex(57.5, 13.75);
            vertex(57.5, 8.75);
            vertex(72.5, 16.25);
            vertex(72.5, 21.25);
        }
        endpolygon();
        
        
        /* More vents? */
        bgnpolygon();
        {
            // The upper vent pair repeats the lower pattern higher up the keyboard, at y
            // 46.25–51.25 and y 56.25–61.25 on the left edge. The color set before the lower vents
            // still applies, so all four share it.
            vertex(57.5, 51.25);
            vertex(57.5, 46.25);
            vertex(72.5, 53.75);
            vertex(72.5, 58.75);
        }
        endpolygon();
        
        
        bgnpolygon();
        {
            vertex(57.5, 61.25);
            vertex(57.5, 56.25);
            vertex(72.5, 63.75);
            vertex(72.5, 68.75);
        }
        endpolygon();
        
        
        /* "Back top". */
        color(-212);
        
        bgnoutlinepolygon();
        {
            // The back-top quad fills the band between the two screen rims, from (52.5,
            // 28.75)–(52.5, 36.25) out to the right edge at y 42.5–50.
            vertex(52.5, 36.25);
            vertex(80.0, 50.0);
            vertex(80.0, 42.5);
            vertex(52.5, 28.75);
        }
        endoutlinepolygon(0);
        
        
        /* Space under case. */
        bgnoutlinepolygon();
        {
            // The color from the back top carries over to this small quad, which spans x 47.5 to
            // 52.5 and tucks under the left end of the back-top band.
            vertex(47.5, 38.75);
            vertex(47.5, 31.25);
            vertex(52.5, 28.75);
            vertex(52.5, 36.25);
        }
        endoutlinepolygon(0);
        
        
        /* Monitor's stand. */
        color(-204);
        
        bgnpolygon();
        {
            // The monitor stand is two filled quads that share the point (30, 45) with the monitor
            // pentagon, which makes a single wedge reaching left from x=50. One quad covers the
            // upper part, from y=47.5 to 67.5; the other covers the lower part, from y=0 to 17.5.
            vertex(50.0, 47.5);
            vertex(50.0, 65.0);
            vertex(45.0, 67.5);
            vertex(30.0, 45.0);
        }
        endpolygon();
        
        bgnpolygon();
        {
            vertex(50.0, 0.0);
            vertex(50.0, 17.5);
            vertex(30.0, 45.0);
            vertex(45.0, 2.5);
        }
        endpolygon();
        
        
        // This closed line outlines the monitor and stand profile. Its nine vertices are taken
        // from the pentagon and the two stand quads, so the three fills and this outline have to
        // be edited together.
        color(0);
        bgnclosedline();
        {
            vertex(50.0, 0.0);
            vertex(50.0, 17.5);
            vertex(52.5, 28.75);
            vertex(52.5, 36.25);
            vertex(50.0, 47.5);
            vertex(50.0, 65.0);
            vertex(45.0, 67.5);
            vertex(30.0, 45.0);
            vertex(45.0, 2.5);
        }
        endclosedline();
        
        
        /* Hexagon. */
        color(-204);
        
        bgnoutlinepolygon();
        {
            // The hexagon spans x 60.35 to 70.35 and y 32.67 to 45.17. Its sloped sides rise 5
            // over 5 units of x. Its outline uses the same 0 argument as the other outlines in
            // this method.
            vertex(65.35, 45.17);
            vertex(60.35, 40.17);
            vertex(60.35, 32.67);
            vertex(65.35, 32.67);
            vertex(70.35, 37.67);
            vertex(70.35, 45.17);
        }
        endoutlinepolygon(0);
        
        
        /* Hexagon fill. */
        color(-102);
        
        bgnpolygon();
        {
            // The inner fill is a smaller sheared quad set inside the hexagon: x 63.02 to 68.02,
            // its left side at y 34.01–41.51. It is drawn after the hexagon, so it sits on top of
            // the hexagon's fill.
            vertex(63.02, 41.51);
            vertex(68.02, 44.01);
            vertex(68.02, 36.51);
            vertex(63.02, 34.01);
        }
        endpolygon();
        
        
        /* Button color. */
        color(-253);
        
        bgnpolygon();
        {
            // The button is a filled triangle whose top edge, (60, 70) to (70, 75), lies along the
            // lower edge of the button strip. It is drawn after the strip so it shows over it.
            vertex(70.0, 75.0);
            vertex(60.0, 70.0);
            vertex(65.0, 62.5);
        }
        endpolygon();
        
        
        /* Button outline. */
        color(0);
        bgnclosedline();
        {
            // The outline goes around the strip and the triangle together in five points. It skips
            // the shared corner (60, 70)–(70, 75) edge, so no line is drawn between strip and
            // triangle.
            vertex(55.0, 72.5);
            vertex(60.0, 70.0);
            vertex(65.0, 62.5);
            vertex(70.0, 75.0);
            vertex(65.0, 77.5);
        }
        endclosedline();
    }
    
    
    /** <code>drawIrixDown</code> Draws an Irix machine that is down.
     * Colors are grouped to either shade the monitor or the case.
     */
    protected void drawIrixDown()
    {
        /* "Skew brick" front. */
        color(-145);
        
        // drawIrixDown uses exactly the geometry of drawIrixUp and issues its shapes in the same
        // order; only the color() arguments change. Any vertex edit in one of the two methods
        // needs the same edit in the other, or the up and down icons will stop lining up.
        bgnoutlinepolygon();
        {
            vertex(50.0, 0.0);
            vertex(50.0, 65.0);
            vertex(22.5, 78.75);
            vertex(22.5, 13.75);
        }
        endoutlinepolygon(0);
        
        
        // Here the monitor pentagon gets -17. The same index is used again below for the vents,
        // the monitor stand and the button, so those parts share one color.
        color(-17);
        /* Untopped monitor. */
        bgnpolygon();
        {
            vertex(50.0, 17.5);
            vertex(52.5, 28.75);
            vertex(52.5, 36.25);
            vertex(50.0, 47.5);
            vertex(30.0, 45.0);
        }
        endpolygon();
        
        
        // The -16 set here covers both screen rims, because the right-rim polygon below has no
        // color() call of its own.
        color(-16);
        /* Left rim of screen. */
        bgnpolygon();
        {
            vertex(80.0, 15.0);
            vertex(80.0, 32.5);
            vertex(77.5, 41.25);
            vertex(52.5, 28.75);
            vertex(50.0, 17.5);
            vertex(50.0, 0.0);
        }
        endpolygon();
        
        
        /* Right rim of screen. */
        bgnpolygon();
        {
            vertex(77.5, 48.75);
            vertex(80.0, 62.5);
            vertex(80.0, 80.0);
            vertex(50.0, 65.0);
            vertex(50.0, 47.5);
            vertex(52.5, 36.25);
        }
        endpolygon();
        
        
        /* close off on front. */
        color(0);
        
        bgnclosedline();
        {
            vertex(80.0, 15.0);
            vertex(80.0, 32.5);
            vertex(77.5, 41.25);
            vertex(77.5, 48.75);
            vertex(80.0, 62.5);
            vertex(80.0, 80.0);
            vertex(50.0, 65.0);
            vertex(50.0, 47.5);
            vertex(52.5, 36.25);
            vertex(52.5, 28.75);
            vertex(50.0, 17.5);
            vertex(50.0, 0.0);
        }
        endclosedline();
        
        
        /* "Skew brick" side. */
        color(iconcolor);
        
        bgnoutlinepolygon();
        {
            vertex(22.5, 13.75);
            vertex(22.5, 78.75);
            vertex(10.0, 85.0);
            vertex(10.0, 20.0);
        }
        endoutlinepolygon(0);
        
        
        /* Keyboard. */
        color(-208);
        
        // The keyboard color differs from drawIrixUp's; the shape is the same 15-wide, 65-tall
        // sheared quad.
        bgnpolygon();
        {
            vertex(72.5, 76.25);
            vertex(57.5, 68.75);
            vertex(57.5, 3.75);
            vertex(72.5, 11.25);
        }
        endpolygon();
        
        
        /* "Front plate". */
        color(iconcolor);
        
        bgnoutlinepolygon();
        {
            vertex(40.0, 100.0);
            vertex(10.0, 85.0);
            vertex(50.0, 65.0);
            vertex(80.0, 80.0);
        }
        endoutlinepolygon(0);
        
        bgnoutlinepolygon();
        {
            vertex(45.0, 67.5);
            vertex(75.0, 82.5);
            vertex(80.0, 80.0);
            vertex(50.0, 65.0);
        }
        endoutlinepolygon(0);
        
        
        /* Button strip. */
        bgnpolygon();
        {
            // As in drawIrixUp, the button strip has no color() call and is filled with iconcolor,
            // carried over from the top-face calls above.
            vertex(60.0, 70.0);
            vertex(55.0, 72.5);
            vertex(65.0, 77.5);
            vertex(70.0, 75.0);
        }
        endpolygon();
        
        
        /* Vents? */
        color(-17);
        
        // -17 now applies to all four vent quads, and from here on to anything drawn before the
        // next color() call.
        bgnpolygon();
        {
            vertex(57.5, 23.75);
            vertex(57.5, 18.75);
            vertex(72.5, 26.25);
            vertex(72.5, 31.25);
        }
        endpolygon();
        
        
        bgnpolygon();
        {
            vertex(57.5, 13.75);
            vertex(57.5, 8.75);
            vertex(72.5, 16.25);
            vertex(72.5, 21.25);
        }
        endpolygon();
        
        
        /* More vents? */
        bgnpolygon();
        {
            vertex(57.5, 51.25);
            vertex(57.5, 46.25);
            vertex(72.5, 53.75);
            vertex(72.5, 58.75);
        }
        endpolygon();
        
        
        bgnpolygon();
        {
            vertex(57.5, 61.25);
            vertex(57.5, 56.25);
            vertex(72.5, 63.75);
            vertex(72.5, 68.75);
        }
        endpolygon();
        
        
        /* "Back top". */
        color(-145);
        
        bgnoutlinepolygon();
        {
            // The back top reuses -145, the case-front color set at the start of this method. The
            // small under-case quad that follows inherits it too.
            vertex(52.5, 36.25);
            vertex(80.0, 50.0);
            vertex(80.0, 42.5);
            vertex(52.5, 28.75);
        }
        endoutlinepolygon(0);
        
        
        /* Space under case. */
        bgnoutlinepolygon();
        {
            vertex(47.5, 38.75);
            vertex(47.5, 31.25);
            vertex(52.5, 28.75);
            vertex(52.5, 36.25);
        }
        endoutlinepolygon(0);
        
        
        /* Monitor's stand. */
        color(-17);
        
        bgnpolygon();
        {
            // The monitor stand gets -17, the same index as the monitor pentagon, so pentagon and
            // stand form one uniform wedge.
            vertex(50.0, 47.5);
            vertex(50.0, 65.0);
            vertex(45.0, 67.5);
            vertex(30.0, 45.0);
        }
        endpolygon();
        
        
        bgnpolygon();
        {
            vertex(50.0, 0.0);
            vertex(50.0, 17.5);
            vertex(30.0, 45.0);
            vertex(45.0, 2.5);
        }
        endpolygon();
        
        
        color(0);
        bgnclosedline();
        {
            vertex(50.0, 0.0);
            vertex(50.0, 17.5);
            vertex(52.5, 28.75);
            vertex(52.5, 36.25);
            vertex(50.0, 47.5);
            vertex(50.0, 65.0);
            vertex(45.0, 67.5);
            vertex(30.0, 45.0);
            vertex(45.0, 2.5);
        }
        endclosedline();
        
        
        /* Hexagon. */
        color(-153);
        
        bgnoutlinepolygon();
        {
            // The hexagon outline uses -153 in this method and the inner fill keeps -102 as in
            // drawIrixUp. The fill therefore looks the same in both states.
            vertex(65.35, 45.17);
            vertex(60.35, 40.17);
            vertex(60.35, 32.67);
            vertex(65.35, 32.67);
            vertex(70.35, 37.67);
            vertex(70.35, 45.17);
        }
        endoutlinepolygon(0);
        
        
        /* Hexagon fill. */
        color(-102);
        
        bgnpolygon();
        {
            vertex(63.02, 41.51);
            vertex(68.02, 44.01);
            vertex(68.02, 36.51);
            vertex(63.02, 34.01);
        }
        endpolygon();
        
        
        /* Button color. */
        color(-17);
        
        bgnpolygon();
        {
            // The button triangle takes -17, matching the monitor and vents of this method.
            // drawIrixUp used a separate index here.
            vertex(70.0, 75.0);
            vertex(60.0, 70.0);
            vertex(65.0, 62.5);
        }
        endpolygon();
        
        
        /* Button outline. */
        color(0);
        bgnclosedline();
        {
            vertex(55.0, 72.5);
            vertex(60.0, 70.0);
            vertex(65.0, 62.5);
            vertex(70.0, 75.0);
            vertex(65.0, 77.5);
        }
        endclosedline();
    }
    
    /** <code>drawIrixUnknown</code> Draws an Irix machine whose status
     * is unknown.
     */
    protected void drawIrixUnknown()
    {
        /* "Skew brick" front.  Unknown color. */
        color(-255);
        
        bgnoutlinepolygon();
        {
            // In the unknown and other Irix methods every outline polygon closes with -136 instead
            // of 0. The free-standing closed lines are also drawn in -136, so all edges in this
            // state share one color.
            vertex(50.0, 0.0);
            vertex(50.0, 65.0);
            vertex(22.5, 78.75);
            vertex(22.5, 13.75);
        }
        endoutlinepolygon(-136);
        
        
        // The monitor pentagon uses -248. That index is reused for the vents, back top, under-case
        // and stand, because no color() call comes between those shapes.
        color(-248);
        /* Untopped monitor. */
        bgnpolygon();
        {
            vertex(50.0, 17.5);
            vertex(52.5, 28.75);
            vertex(52.5, 36.25);
            vertex(50.0, 47.5);
            vertex(30.0, 45.0);
        }
        endpolygon();
        
        
        color(-136);
        /* Left rim of screen. */
        bgnpolygon();
        {
            // -136 is set once for the two rims and is still current for the closed line that
            // follows. That is why the front outline has no color() call before it here, while
            // drawIrixUp and drawIrixDown set 0 explicitly.
            vertex(80.0, 15.0);
            vertex(80.0, 32.5);
            vertex(77.5, 41.25);
            vertex(52.5, 28.75);
            vertex(50.0, 17.5);
            vertex(50.0, 0.0);
        }
        endpolygon();
        
        
        /* Right rim of screen. */
        bgnpolygon();
        {
            vertex(77.5, 48.75);
            vertex(80.0, 62.5);
            vertex(80.0, 80.0);
            vertex(50.0, 65.0);
            vertex(50.0, 47.5);
            vertex(52.5, 36.25);
        }
        endpolygon();
        
        
        /* close off on front. */
        bgnclosedline();
        {
            vertex(80.0, 15.0);
            vertex(80.0, 32.5);
            vertex(77.5, 41.25);
            vertex(77.5, 48.75);
            vertex(80.0, 62.5);
            vertex(80.0, 80.0);
            vertex(50.0, 65.0);
            vertex(50.0, 47.5);
            vertex(52.5, 36.25);
            vertex(52.5, 28.75);
            vertex(50.0, 17.5);
            vertex(50.0, 0.0);
        }
        endclosedline();
        
        
        /* "Skew brick" side. */
        color(iconcolor);
        
        bgnoutlinepolygon();
        {
            // The side face keeps iconcolor in this method too. Only its outline argument changes,
            // from 0 to -136.
            vertex(22.5, 13.75);
            vertex(22.5, 78.75);
            vertex(10.0, 85.0);
            vertex(10.0, 20.0);
        }
        endoutlinepolygon(-136);
        
        
        /* Keyboard. */
        color(-255);
        
        bgnpolygon();
        {
            // The keyboard is filled with -255, the same index as the case front.
            vertex(72.5, 76.25);
            vertex(57.5, 68.75);
            vertex(57.5, 3.75);
            vertex(72.5, 11.25);
        }
        endpolygon();
        
        
        /* "Front plate". */
        color(iconcolor);
        
        bgnoutlinepolygon();
        {
            // The top face and the front-edge strip below stay in iconcolor. The button strip
            // drawn after them also inherits iconcolor, because no color() call comes in between.
            vertex(40.0, 100.0);
            vertex(10.0, 85.0);
            vertex(50.0, 65.0);
            vertex(80.0, 80.0);
        }
        endoutlinepolygon(-136);
        
        bgnoutlinepolygon();
        {
            vertex(45.0, 67.5);
            vertex(75.0, 82.5);
            vertex(80.0, 80.0);
            vertex(50.0, 65.0);
        }
        endoutlinepolygon(-136);
        
        
        /* Button strip. */
        bgnpolygon();
        {
            vertex(60.0, 70.0);
            vertex(55.0, 72.5);
            vertex(65.0, 77.5);
            vertex(70.0, 75.0);
        }
        endpolygon();
        
        
        /* Vents? */
        color(-248);
        
        bgnpolygon();
        {
            // -248 is set here and stays current through the vents, the back top, the under-case
            // quad and both monitor stand quads. None of those shapes makes its own color() call.
            vertex(57.5, 23.75);
            vertex(57.5, 18.75);
            vertex(72.5, 26.25);
            vertex(72.5, 31.25);
        }
        endpolygon();
        
        
        bgnpolygon();
        {
            vertex(57.5, 13.75);
            vertex(57.5, 8.75);
            vertex(72.5, 16.25);
            vertex(72.5, 21.25);
        }
        endpolygon();
        
        
        /* More vents? */
        bgnpolygon();
        {
            vertex(57.5, 51.25);
            vertex(57.5, 46.25);
            vertex(72.5, 53.75);
            vertex(72.5, 58.75);
        }
        endpolygon();
        
        
        bgnpolygon();
        {
            vertex(57.5, 61.25);
            vertex(57.5, 56.25);
            vertex(72.5, 63.75);
            vertex(72.5, 68.75);
        }
        endpolygon();
        
        
        /* "Back top". */
        bgnoutlinepolygon();
        {
            // The back top has no color() call in this method, so it is filled with the -248 left
            // from the vents. The Irix up and down methods chose a separate index at this point.
            vertex(52.5, 36.25);
            vertex(80.0, 50.0);
            vertex(80.0, 42.5);
            vertex(52.5, 28.75);
        }
        endoutlinepolygon(-136);
        
        
        /* Space under case. */
        bgnoutlinepolygon();
        {
            vertex(47.5, 38.75);
            vertex(47.5, 31.25);
            vertex(52.5, 28.75);
            vertex(52.5, 36.25);
        }
        endoutlinepolygon(-136);
        
        
        /* Monitor's stand. */
        bgnpolygon();
        {
            // The monitor stand quads are also filled with -248, carried over from the vents. They
            // match the pentagon, which was set to the same index earlier.
            vertex(50.0, 47.5);
            vertex(50.0, 65.0);
            vertex(45.0, 67.5);
            vertex(30.0, 45.0);
        }
        endpolygon();
        
        
        bgnpolygon();
        {
            vertex(50.0, 0.0);
            vertex(50.0, 17.5);
            vertex(30.0, 45.0);
            vertex(45.0, 2.5);
        }
        endpolygon();
        
        
        // -136 is set again before the profile outline, because the fills above changed the
        // current color to -248.
        color(-136);
        bgnclosedline();
        {
            vertex(50.0, 0.0);
            vertex(50.0, 17.5);
            vertex(52.5, 28.75);
            vertex(52.5, 36.25);
            vertex(50.0, 47.5);
            vertex(50.0, 65.0);
            vertex(45.0, 67.5);
            vertex(30.0, 45.0);
            vertex(45.0, 2.5);
        }
        endclosedline();
        
        
        /* Hexagon. */
        color(-255);
        
        bgnoutlinepolygon();
        {
            // The hexagon uses -255 as its fill with a -136 edge. The inner quad below switches to
            // -119, a different index from the -102 used in both up and down.
            vertex(65.35, 45.17);
            vertex(60.35, 40.17);
            vertex(60.35, 32.67);
            vertex(65.35, 32.67);
            vertex(70.35, 37.67);
            vertex(70.35, 45.17);
        }
        endoutlinepolygon(-136);
        
        
        /* Hexagon fill. */
        color(-119);
        
        bgnpolygon();
        {
            vertex(63.02, 41.51);
            vertex(68.02, 44.01);
            vertex(68.02, 36.51);
            vertex(63.02, 34.01);
        }
        endpolygon();
        
        
        /* Button color. */
        color(-247);
        
        bgnoutlinepolygon();
        {
            // Here the button triangle is an outline polygon, not the plain filled polygon used in
            // drawIrixUp and drawIrixDown. Its triangle edges are therefore stroked in -136 as
            // well as covered by the closed line below.
            vertex(70.0, 75.0);
            vertex(60.0, 70.0);
            vertex(65.0, 62.5);
        }
        endoutlinepolygon(-136);
        
        /* Button outline. */
        color(-136);
        bgnclosedline();
        {
            // The five-point button outline is the same path as in the other Irix methods, drawn
            // in -136 to match this method's other edges.
            vertex(55.0, 72.5);
            vertex(60.0, 70.0);
            vertex(65.0, 62.5);
            vertex(70.0, 75.0);
            vertex(65.0, 77.5);
        }
        endclosedline();
    }
    
    
    /** <code>drawIrixUnknownMarker</code> Draws a "?" over the machine.
     */
    protected void drawIrixUnknownMarker() {
        /* Question mark on unknown irix. */
        color(-147);
        // The question mark is filled as nine polygons that together tile the hook and stem.
        // Neighbouring pieces share exact vertices: (41.82, 73.30) appears in three pieces and in
        // the outline. Moving one point means editing every piece that uses it as well as the
        // closed outline, or gaps and overlaps appear.
        bgnpolygon();
        {
            vertex(26.87,86.53);
            vertex(47.96,79.44);
            vertex(44.10,77.69);
            vertex(41.82,73.30);
	}
	endpolygon();
	bgnpolygon();
	{
            // This piece closes the tail at the left of the hook, between (24.85, 66.21) and
            // (41.65, 66.12). Its base runs along y=61.56, the lowest point of the hook's left
            // side.
            vertex(41.65,66.12);
            vertex(41.82,73.30);
            vertex(24.85,66.21);
            vertex(29.03,61.56);
            vertex(36.39,61.56);
        }
        endpolygon();
	bgnpolygon();
	{
            // This thin triangle fills the sliver between the inner curve at (53.92, 79.44) and
            // the hook's top right at (60.06, 95.08). Without it, a notch would open between the
            // top arc piece and the right-hand piece.
            vertex(60.06,95.08);
            vertex(53.92,79.44);
            vertex(58.12,76.99);
        }
        endpolygon();
	bgnpolygon();
	{
            // This is the top arc of the hook, from the inner points near y=79.44 up over the
            // crown at (50.49, 96.96), the highest point of the mark, and back down to (26.87,
            // 86.53).
            vertex(47.96,79.44);
            vertex(53.92,79.44);
            vertex(60.06,95.08);
            vertex(50.49,96.96);
            vertex(41.07,96.38);
            vertex(32.24,92.72);
            vertex(26.87,86.53);
        }
        endpolygon();
	bgnpolygon();
	{
            vertex(24.85,66.21);
            vertex(41.82,73.30);
            vertex(26.87,86.53);
            vertex(23.97,77.25);
	}
	endpolygon();
	bgnpolygon();
	{
            // The right side of the hook reaches out to x=76.18, the mark's widest point. It meets
            // the piece below along the edge (60.40, 70.50)–(76.18, 67.87).
            vertex(58.12,76.99);
            vertex(60.40,70.50);
            vertex(76.18,67.87);
            vertex(75.12,80.14);
            vertex(68.81,90.31);
            vertex(60.06,95.08);
        }
        endpolygon();
	bgnpolygon();
	{
            vertex(59.70,62.79);
            vertex(57.07,58.41);
            vertex(63.03,45.96);
            vertex(68.99,49.64);
            vertex(73.90,57.71);
            vertex(76.18,67.87);
            vertex(60.40,70.50);
        }
        endpolygon();
	bgnpolygon();
	{
            vertex(51.64,54.90);
            vertex(45.15,51.40);
            vertex(54.97,42.81);
            vertex(63.03,45.96);
            vertex(57.07,58.41);
        }
        endpolygon();
	// The stem descends to y=26.74, where the bottom edge runs from x=39.32 to x=47.88. It ends
	// there, leaving a gap of about 6 units above the dot, whose top is at y=20.62.
	bgnpolygon();
	{
            vertex(45.15,51.40);
            vertex(40.95,45.79);
            vertex(39.19,39.83);
            vertex(39.19,34.39);
            vertex(39.32,26.74);
            vertex(47.88,26.82);
            vertex(48.51,36.89);
            vertex(50.06,40.53);
            vertex(54.97,42.81);
        }
        endpolygon();
	color(0);
	// The 34-point closed line walks once around the whole hook-and-stem outline in order, using
	// the fill pieces' outer vertices. The inner joins between pieces are therefore not stroked,
	// and the mark reads as one shape.
	bgnclosedline();
	{
            vertex(50.49,96.96);
            vertex(41.07,96.38);
            vertex(32.24,92.72);
            vertex(26.87,86.53);
            vertex(23.97,77.25);
            vertex(24.85,66.21);
            vertex(29.03,61.56);
            vertex(36.39,61.56);
            vertex(41.65,66.12);
            vertex(41.82,73.30);
            vertex(44.10,77.69);
            vertex(47.96,79.44);
            vertex(53.92,79.44);
            vertex(58.12,76.99);
            vertex(60.40,70.50);
            vertex(59.70,62.79);
            vertex(57.07,58.41);
            vertex(51.64,54.90);
            vertex(45.15,51.40);
            vertex(40.95,45.79);
            vertex(39.19,39.83);
            vertex(39.19,34.39);
            vertex(39.32,26.74);
            vertex(47.88,26.82);
            vertex(48.51,36.89);
            vertex(50.06,40.53);
            vertex(54.97,42.81);
            vertex(63.03,45.96);
            vertex(68.99,49.64);
            vertex(73.90,57.71);
            vertex(76.18,67.87);
            vertex(75.12,80.14);
            vertex(68.81,90.31);
            vertex(60.06,95.08);
        }
        endclosedline();
	color(-147);
        // The dot is a 13-point ring spanning x 34.55 to 53.84 and y 0.0 to 20.62, drawn as one
        // outline polygon with a 0 edge. Because it comes last, it sits over whatever the body
        // drew near the bottom of the icon.
        bgnoutlinepolygon();
        {
            vertex(35.33 ,14.54);
            vertex(34.55,9.66);
            vertex(35.49,4.64);
            vertex(39.37,1.48);
            vertex(44.40,0.0);
            vertex(48.61,1.16);
            vertex(51.47,3.34);
            vertex(53.14,5.58);
            vertex(53.84,10.31);
            vertex(52.40,15.99);
            vertex(48.69,19.15);
            vertex(43.67,20.62);
            vertex(38.78,18.96);
	}
	endoutlinepolygon(0);
    }
    
    /** <code>drawIrixOther</code> Draws an Irix machine with any other
     * status.
     */
    protected void drawIrixOther()
    {
        /* "Skew brick" front. */
        color(-255);
        
        // drawIrixOther issues exactly the same colors, vertices and calls, in the same order, as
        // drawIrixUnknown. The two states look alike except for the marker, which draw() adds only
        // for "UNKNOWN". A change meant for both must be made in both methods.
        bgnoutlinepolygon();
        {
            vertex(50.0, 0.0);
            vertex(50.0, 65.0);
            vertex(22.5, 78.75);
            vertex(22.5, 13.75);
        }
        endoutlinepolygon(-136);
        
        
        color(-248);
        /* Untopped monitor. */
        bgnpolygon();
        {
            vertex(50.0, 17.5);
            vertex(52.5, 28.75);
            vertex(52.5, 36.25);
            vertex(50.0, 47.5);
            vertex(30.0, 45.0);
        }
        endpolygon();
        
        
        // As in drawIrixUnknown, this -136 covers both rims and the front closed line after them,
        // with no color() call in between.
        color(-136);
        /* Left rim of screen. */
        bgnpolygon();
        {
            vertex(80.0, 15.0);
            vertex(80.0, 32.5);
            vertex(77.5, 41.25);
            vertex(52.5, 28.75);
            vertex(50.0, 17.5);
            vertex(50.0, 0.0);
        }
        endpolygon();
        
        
        /* Right rim of screen. */
        bgnpolygon();
        {
            vertex(77.5, 48.75);
            vertex(80.0, 62.5);
            vertex(80.0, 80.0);
            vertex(50.0, 65.0);
            vertex(50.0, 47.5);
            vertex(52.5, 36.25);
        }
        endpolygon();
        
        
        /* close off on front. */
        bgnclosedline();
        {
            vertex(80.0, 15.0);
            vertex(80.0, 32.5);
            vertex(77.5, 41.25);
            vertex(77.5, 48.75);
            vertex(80.0, 62.5);
            vertex(80.0, 80.0);
            vertex(50.0, 65.0);
            vertex(50.0, 47.5);
            vertex(52.5, 36.25);
            vertex(52.5, 28.75);
            vertex(50.0, 17.5);
            vertex(50.0, 0.0);
        }
        endclosedline();
        
        
        /* "Skew brick" side. */
        color(iconcolor);
        
        bgnoutlinepolygon();
        {
            vertex(22.5, 13.75);
            vertex(22.5, 78.75);
            vertex(10.0, 85.0);
            vertex(10.0, 20.0);
        }
        endoutlinepolygon(-136);
        
        
        /* Keyboard. */
        color(-255);
        
        bgnpolygon();
        {
            vertex(72.5, 76.25);
            vertex(57.5, 68.75);
            vertex(57.5, 3.75);
            vertex(72.5, 11.25);
        }
        endpolygon();
        
        
        /* "Front plate". */
        color(iconcolor);
        
        bgnoutlinepolygon();
        {
            vertex(40.0, 100.0);
            vertex(10.0, 85.0);
            vertex(50.0, 65.0);
            vertex(80.0, 80.0);
        }
        endoutlinepolygon(-136);
        
        bgnoutlinepolygon();
        {
            vertex(45.0, 67.5);
            vertex(75.0, 82.5);
            vertex(80.0, 80.0);
            vertex(50.0, 65.0);
        }
        endoutlinepolygon(-136);
        
        
        /* Button strip. */
        bgnpolygon();
        {
            vertex(60.0, 70.0);
            vertex(55.0, 72.5);
            vertex(65.0, 77.5);
            vertex(70.0, 75.0);
        }
        endpolygon();
        
        
        /* Vents? */
        color(-248);
        
        // -248 set here carries through the vents, the back top, the under-case quad and the
        // monitor stand quads, exactly as in the unknown method.
        bgnpolygon();
        {
            vertex(57.5, 23.75);
            vertex(57.5, 18.75);
            vertex(72.5, 26.25);
            vertex(72.5, 31.25);
        }
        endpolygon();
        
        
        bgnpolygon();
        {
            vertex(57.5, 13.75);
            vertex(57.5, 8.75);
            vertex(72.5, 16.25);
            vertex(72.5, 21.25);
        }
        endpolygon();
        
        
        /* More vents? */
        bgnpolygon();
        {
            vertex(57.5, 51.25);
            vertex(57.5, 46.25);
            vertex(72.5, 53.75);
            vertex(72.5, 58.75);
        }
        endpolygon();
        
        
        bgnpolygon();
        {
            vertex(57.5, 61.25);
            vertex(57.5, 56.25);
            vertex(72.5, 63.75);
            vertex(72.5, 68.75);
        }
        endpolygon();
        
        
        /* "Back top". */
        bgnoutlinepolygon();
        {
            vertex(52.5, 36.25);
            vertex(80.0, 50.0);
            vertex(80.0, 42.5);
            vertex(52.5, 28.75);
        }
        endoutlinepolygon(-136);
        
        
        /* Space under case. */
        bgnoutlinepolygon();
        {
            vertex(47.5, 38.75);
            vertex(47.5, 31.25);
            vertex(52.5, 28.75);
            vertex(52.5, 36.25);
        }
        endoutlinepolygon(-136);
        
        
        /* Monitor's stand. */
        bgnpolygon();
        {
            vertex(50.0, 47.5);
            vertex(50.0, 65.0);
            vertex(45.0, 67.5);
            vertex(30.0, 45.0);
        }
        endpolygon();
        
        
        bgnpolygon();
        {
            vertex(50.0, 0.0);
            vertex(50.0, 17.5);
            vertex(30.0, 45.0);
            vertex(45.0, 2.5);
        }
        endpolygon();
        
        
        color(-136);
        bgnclosedline();
        {
            vertex(50.0, 0.0);
            vertex(50.0, 17.5);
            vertex(52.5, 28.75);
            vertex(52.5, 36.25);
            vertex(50.0, 47.5);
            vertex(50.0, 65.0);
            vertex(45.0, 67.5);
            vertex(30.0, 45.0);
            vertex(45.0, 2.5);
        }
        endclosedline();
        
        
        /* Hexagon. */
        color(-255);
        
        bgnoutlinepolygon();
        {
            vertex(65.35, 45.17);
            vertex(60.35, 40.17);
            vertex(60.35, 32.67);
            vertex(65.35, 32.67);
            vertex(70.35, 37.67);
            vertex(70.35, 45.17);
        }
        endoutlinepolygon(-136);
        
        
        /* Hexagon fill. */
        color(-119);
        
        bgnpolygon();
        {
            vertex(63.02, 41.51);
            vertex(68.02, 44.01);
            vertex(68.02, 36.51);
            vertex(63.02, 34.01);
        }
        endpolygon();
        
        
        /* Button color. */
        color(-247);
        
        // The button is again an outline polygon with a -136 edge, matching drawIrixUnknown rather
        // than the filled triangle of the up and down Irix methods.
        bgnoutlinepolygon();
        {
            vertex(70.0, 75.0);
            vertex(60.0, 70.0);
            vertex(65.0, 62.5);
        }
        endoutlinepolygon(-136);
        
        /* Button outline. */
        color(-136);
        bgnclosedline();
        {
            vertex(55.0, 72.5);
            vertex(60.0, 70.0);
            vertex(65.0, 62.5);
            vertex(70.0, 75.0);
            vertex(65.0, 77.5);
        }
        endclosedline();
    }
    
    /** <code>drawLinux64Up</code> Draws a Linux64 machine that is up.
     */
    protected void drawLinux64Up()
    {
        /*  "Skew Case". */
        color(-136);
        // The Linux64 case body occupies x 50 to 77.5. Its right edge, from y=16.25 to 78.75, is
        // 62.5 tall, and its sloped sides climb 13.75 over 27.5, the usual 0.5 slope. The "//rim"
        // outline uses 0 in this method, like the other up/down methods.
        bgnoutlinepolygon();
        {
            vertex(77.5, 16.25);
            vertex(77.5, 78.75);
            vertex(50.0, 65.0);
            vertex(50.0, 2.5);
        }
        endoutlinepolygon(0);//rim
        /* Slots in the case. */
        color(0);
        // There are five slot lines, each running from x=77.5 back to x=50 with the same 13.75
        // drop. Their right ends sit at y 24.92, 34.92, 44.92 and 54.92, 10 apart, with the top
        // one at 64.77, 9.85 above the fourth. They are emitted top slot first.
        bgnline();
        {
            vertex(77.5, 64.77);
            vertex(50.0, 51.02);
        }
        endline();
        bgnline();
        {
            vertex(77.5, 24.92);
            vertex(50.0, 11.17);
        }
        endline();
        bgnline();
        {
            vertex(77.5, 34.92);
            vertex(50.0, 21.17);
        }
        endline();
        bgnline();
        {
            vertex(77.5, 44.92);
            vertex(50.0, 31.17);
        }
        endline();
        bgnline();
        {
            vertex(77.5, 54.92);
            vertex(50.0, 41.17);
        }
        endline();
        
        /* "Front plate". */
        color(-136);
        bgnpolygon();
        {
            // This quad uses the same corners as the Irix side face: (22.5, 13.75), (22.5, 78.75),
            // (10, 85), (10, 20). It is filled with no outline; the open polyline near the end of
            // the method strokes three of its edges.
            vertex(22.5, 13.75);
            vertex(22.5, 78.75);
            vertex(10.0, 85.0);
            vertex(10.0, 20.0);
        }
        endpolygon();
        
        /*Disk drives. */
        color(-147);
        
        bgnoutlinepolygon();
        {
            // The disk-drive shape is a six-point outline polygon near the top of the case, from
            // (55, 65) to (72.5, 76.25), in -147 with a 0 edge.
            vertex(55.0, 67.5);
            vertex(55.0, 65.0);
            vertex(62.5, 63.75);
            vertex(67.5, 66.25);
            vertex(72.5, 73.75);
            vertex(72.5, 76.25);
        }
        endoutlinepolygon(0);
        color(0);
        // color(0) fills the panel between x=22.5 and x=45 with the same index that is used for
        // edges. The light outline that follows has no color() call of its own, so it inherits 0
        // too.
        bgnoutlinepolygon();
        {
            vertex(45.0, 2.5);
            vertex(45.0, 67.5);
            vertex(22.5, 78.75);
            vertex(22.5, 13.75);
        }
        endoutlinepolygon(0);
        /* Disk drive light */
        bgnoutlinepolygon();
        {
            // The light is a small quad 3.75 wide and 2.5 tall, its edges rising 1.88 over 3.75,
            // which is roughly the 0.5 slope.
            vertex(62.5, 71.25);
            vertex(66.25, 73.13);
            vertex(66.25, 70.63);
            vertex(62.5, 68.75);
        }
        endoutlinepolygon(0);
        /* Front plate. */
        color(-248);
        // This narrow strip between x=45 and x=50 fills the gap between the black panel and the
        // case body, in -248.
        bgnpolygon();
        {
            vertex(45.0, 67.5);
            vertex(50.0, 65.0);
            vertex(50.0, 0.0);
            vertex(45.0, 2.5);
        }
        endpolygon();
        
        /* lower right "R" */
        color(-147);
        bgnpolygon();
        {
            // This quad is drawn in -147 on the side face, at x 13.75 to 18.75 and about 11.25
            // tall. The comment's "lower right" does not match its position at the left of the
            // icon, so go by the coordinates.
            vertex(13.75,36.87);
            vertex(18.75,34.37);
            vertex(18.75,23.13);
            vertex(13.75,25.63);
        }
        endpolygon();
        color(-248);
        bgnpolygon();
        {
            // -248 is set again because the previous quad changed the color. The small triangle
            // fills the corner between the top of the face border and (55, 67.5).
            vertex(54.98, 64.71);
            vertex(55, 67.5);
            vertex(50, 65);
        }
        endpolygon();
        /* "Border of Face". */
        bgnpolygon();
        {
            // This polygon fills the curved left part of the face, from (50, 0) up to (54.98,
            // 64.71). Its bulge peaks at x=58.62 between y 31.49 and 41.49. The same points
            // reappear in the open polyline at the end of the method, so both lists must change
            // together.
            vertex(55.52, 10.76);
            vertex(56.85, 17.01);
            vertex(57.42,21.94);
            vertex(58.33,27.91);
            vertex(58.62,31.49);
            vertex(58.62,41.49);
            vertex(58.15,48.36);
            vertex(57.36,53.17);
            vertex(56.08,59.71);
            vertex(54.98,64.71);
            vertex(50,65);
            vertex(50,0);
        }
        endpolygon();
        
        bgnpolygon();
        {
            // This triangle closes the bottom corner between (50, 0), (55, 2.5) and the start of
            // the curve at (55.52, 10.76). Without it, the curve's fill would leave a notch at the
            // base.
            vertex(55,2.5);
            vertex(55.52, 10.76);
            vertex(50, 0);
        }
        endpolygon();
        bgnpolygon();
        {
            vertex(72.29,70.74);
            vertex(72.31,76.03);
            vertex(77.50,78.75);
        }
        endpolygon();
        bgnpolygon();
        {
            // The right-hand curve mirrors the left one, dipping in to x=68.47 between y 36.44 and
            // 46.44. It is closed against the case's right edge at x=77.5, and two small triangles
            // finish its top and bottom corners.
            vertex(70.41,25.24);
            vertex(69.07,31.3);
            vertex(68.47,36.44);
            vertex(68.47,46.44);
            vertex(69.28,54.35);
            vertex(70.84,60.74);
            vertex(71.75,66.02);
            vertex(72.29,70.74);
            vertex(77.50,78.75);
            vertex(77.50,13.75);
        }
        endpolygon();
        bgnpolygon();
        {
            vertex(72.31, 11.03);
            vertex(71.15,19.72);
            vertex(70.41,25.24);
            vertex(77.5,13.75);
        }
        endpolygon();
        
        /* Border around face. */
        color(0);
        bgnclosedline();
        {
            // This closed line traces only the right-hand curve and the edge x=77.5. The matching
            // left curve is stroked by the final open polyline of the method instead.
            vertex(72.31,11.03);
            vertex(71.15,19.72);
            vertex(70.41,25.24);
            vertex(69.07,31.29);
            vertex(68.47,36.44);
            vertex(68.47,46.44);
            vertex(69.28,54.35);
            vertex(70.84,60.74);
            vertex(71.75,66.02);
            vertex(72.29,70.74);
            vertex(72.31,76.03);
            vertex(77.5,78.75);
            vertex(77.5,13.75);
        }
        endclosedline();
        
        /* Gloss on face. */
        color(-147);
        bgnpolygon();
        {
            // The gloss mark is a 5-wide, 3.75-tall sheared quad on the left curve, at x 52.5 to
            // 57.5 and y 31.25 to 37.5, drawn after the face fills so that it is visible on top of
            // them.
            vertex(52.5, 35);
            vertex(57.5,37.5);
            vertex(57.5,33.75);
            vertex(52.5,31.25);
        }
        endpolygon();
        
        /* Seal on side. */
        color(-255);
        bgnline();
        {
            // A single vertical line at x=22.5, from y=78.75 down to 13.75, marks where the side
            // face meets the black panel.
            vertex(22.5, 78.75);
            vertex(22.5, 13.75);
        }
        endline();
        /*VENTILATION. */
        color(iconcolor);
        bgnoutlinepolygon();
        {
            // The top is a five-point outline polygon. Its point (22.5, 78.75) lies on the
            // straight edge from (10, 85) to (50, 65): 12.5 along that edge, y falls by 6.25 to
            // 78.75. The extra point lets the top share a vertex with the seal line without
            // changing its shape.
            vertex(37.5, 98.75);
            vertex(10.0, 85.0);
            vertex(22.5, 78.75);
            vertex(50.0, 65.0);
            vertex(77.5, 78.75);
        }
        endoutlinepolygon(0);
        color(0);
        bgnline();
        {
            // The open polyline strokes three edges of the side face. The fourth edge, at x=22.5,
            // is left to the seal line above.
            vertex(22.5, 78.75);
            vertex(10.0, 85.0);
            vertex(10.0, 20.0);
            vertex(22.5, 13.75);
        }
        endline();
        color(iconcolor);
        bgnpolygon();
        {
            // This iconcolor strip from x=47.5 to 50 is drawn after the strip at x 45 to 50, so it
            // covers the right half of that earlier -248 strip.
            vertex(47.5, 66.25);
            vertex(50.0, 65.0);
            vertex(50.0, 0.0);
            vertex(47.5, 1.25);
        }
        endpolygon();
        color(0);
        bgnline();
        {
            // The final 16-point open polyline strokes the bottom front corner, the left face
            // curve and the top corner. Because it is open, no segment joins its last point (45,
            // 67.5) back to its first (45, 2.5).
            vertex(45.0, 2.5);
            vertex(50, 0);
            vertex(55,2.5);
            vertex(55.52, 10.76);
            vertex(56.85, 17.01);
            vertex(57.42,21.94);
            vertex(58.33,27.91);
            vertex(58.62,31.49);
            vertex(58.62,41.49);
            vertex(58.15,48.36);
            vertex(57.36,53.17);
            vertex(56.08,59.71);
            vertex(54.98,64.71);
            vertex(55, 67.5);
            vertex(50, 65);
            vertex(45,67.5);
        }
        endline();
    }
    
    
    /** <code>drawLinux64Down</code> Draws a Linux64 machine that is down.
     */
    protected void drawLinux64Down()
    {
        /*  "Skew Case". */
        color(-16);
        // drawLinux64Down repeats drawLinux64Up's geometry and call order with different color()
        // arguments. The two methods need matching edits whenever a vertex moves.
        bgnoutlinepolygon();
        {
            vertex(77.5, 16.25);
            vertex(77.5, 78.75);
            vertex(50.0, 65.0);
            vertex(50.0, 2.5);
        }
        endoutlinepolygon(0);//rim
        /* Slots in the case. */
        color(0);
        bgnline();
        {
            vertex(77.5, 64.77);
            vertex(50.0, 51.02);
        }
        endline();
        bgnline();
        {
            vertex(77.5, 24.92);
            vertex(50.0, 11.17);
        }
        endline();
        bgnline();
        {
            vertex(77.5, 34.92);
            vertex(50.0, 21.17);
        }
        endline();
        bgnline();
        {
            vertex(77.5, 44.92);
            vertex(50.0, 31.17);
        }
        endline();
        bgnline();
        {
            vertex(77.5, 54.92);
            vertex(50.0, 41.17);
        }
        endline();
        
        // -17 set here fills the side-face quad and also the disk-drive polygon below, which has
        // no color() call of its own. In drawLinux64Up those two parts had different colors.
        color(-17);
        /* "Front plate". */
        bgnpolygon();
        {
            vertex(22.5, 13.75);
            vertex(22.5, 78.75);
            vertex(10.0, 85.0);
            vertex(10.0, 20.0);
        }
        endpolygon();
        
        /*Disk drives. */
        bgnoutlinepolygon();
        {
            vertex(55.0, 67.5);
            vertex(55.0, 65.0);
            vertex(62.5, 63.75);
            vertex(67.5, 66.25);
            vertex(72.5, 73.75);
            vertex(72.5, 76.25);
        }
        endoutlinepolygon(0);
        // The black panel of the up icon becomes -16 here. The light that follows gets an explicit
        // color(0), since -16 would otherwise carry over to it.
        color(-16);
        bgnoutlinepolygon();
        {
            vertex(45.0, 2.5);
            vertex(45.0, 67.5);
            vertex(22.5, 78.75);
            vertex(22.5, 13.75);
        }
        endoutlinepolygon(0);
        /* Disk drive light */
        color(0);
        bgnoutlinepolygon();
        {
            vertex(62.5, 71.25);
            vertex(66.25, 73.13);
            vertex(66.25, 70.63);
            vertex(62.5, 68.75);
        }
        endoutlinepolygon(0);
        /* Front plate. */
        color(-17);
        bgnpolygon();
        {
            vertex(45.0, 67.5);
            vertex(50.0, 65.0);
            vertex(50.0, 0.0);
            vertex(45.0, 2.5);
        }
        endpolygon();
        
        /* lower right "R" */
        color(-147);
        bgnpolygon();
        {
            vertex(13.75,36.87);
            vertex(18.75,34.37);
            vertex(18.75,23.13);
            vertex(13.75,25.63);
        }
        endpolygon();
        // -17 then carries through the corner triangle, the face fills and the two corner
        // triangles of the right curve, none of which sets a color itself.
        color(-17);
        bgnpolygon();
        {
            vertex(54.98, 64.71);
            vertex(55, 67.5);
            vertex(50, 65);
        }
        endpolygon();
        /* "Border of Face". */
        bgnpolygon();
        {
            vertex(55.52, 10.76);
            vertex(56.85, 17.01);
            vertex(57.42,21.94);
            vertex(58.33,27.91);
            vertex(58.62,31.49);
            vertex(58.62,41.49);
            vertex(58.15,48.36);
            vertex(57.36,53.17);
            vertex(56.08,59.71);
            vertex(54.98,64.71);
            vertex(50,65);
            vertex(50,0);
        }
        endpolygon();
        
        bgnpolygon();
        {
            vertex(55,2.5);
            vertex(55.52, 10.76);
            vertex(50, 0);
        }
        endpolygon();
        bgnpolygon();
        {
            vertex(72.29,70.74);
            vertex(72.31,76.03);
            vertex(77.50,78.75);
        }
        endpolygon();
        bgnpolygon();
        {
            vertex(70.41,25.24);
            vertex(69.07,31.3);
            vertex(68.47,36.44);
            vertex(68.47,46.44);
            vertex(69.28,54.35);
            vertex(70.84,60.74);
            vertex(71.75,66.02);
            vertex(72.29,70.74);
            vertex(77.50,78.75);
            vertex(77.50,13.75);
        }
        endpolygon();
        bgnpolygon();
        {
            vertex(72.31, 11.03);
            vertex(71.15,19.72);
            vertex(70.41,25.24);
            vertex(77.5,13.75);
        }
        endpolygon();
        
        /* Border around face. */
        color(0);
        bgnclosedline();
        {
            vertex(72.31,11.03);
            vertex(71.15,19.72);
            vertex(70.41,25.24);
            vertex(69.07,31.29);
            vertex(68.47,36.44);
            vertex(68.47,46.44);
            vertex(69.28,54.35);
            vertex(70.84,60.74);
            vertex(71.75,66.02);
            vertex(72.29,70.74);
            vertex(72.31,76.03);
            vertex(77.5,78.75);
            vertex(77.5,13.75);
        }
        endclosedline();
        
        /* Gloss on face. */
        color(-147);
        bgnpolygon();
        {
            vertex(52.5, 35);
            vertex(57.5,37.5);
            vertex(57.5,33.75);
            vertex(52.5,31.25);
        }
        endpolygon();
        
        /* Seal on side. */
        color(-153);
        // The seal line here uses -153, the same index that drawIrixDown gives its hexagon
        // outline.
        bgnline();
        {
            vertex(22.5, 78.75);
            vertex(22.5, 13.75);
        }
        endline();
        /*VENTILATION. */
        color(iconcolor);
        bgnoutlinepolygon();
        {
            vertex(37.5, 98.75);
            vertex(10.0, 85.0);
            vertex(22.5, 78.75);
            vertex(50.0, 65.0);
            vertex(77.5, 78.75);
        }
        endoutlinepolygon(0);
        color(0);
        bgnline();
        {
            vertex(22.5, 78.75);
            vertex(10.0, 85.0);
            vertex(10.0, 20.0);
            vertex(22.5, 13.75);
        }
        endline();
        color(iconcolor);
        bgnpolygon();
        {
            vertex(47.5, 66.25);
            vertex(50.0, 65.0);
            vertex(50.0, 0.0);
            vertex(47.5, 1.25);
        }
        endpolygon();
        color(0);
        bgnline();
        {
            vertex(45.0, 2.5);
            vertex(50, 0);
            vertex(55,2.5);
            vertex(55.52, 10.76);
            vertex(56.85, 17.01);
            vertex(57.42,21.94);
            vertex(58.33,27.91);
            vertex(58.62,31.49);
            vertex(58.62,41.49);
            vertex(58.15,48.36);
            vertex(57.36,53.17);
            vertex(56.08,59.71);
            vertex(54.98,64.71);
            vertex(55, 67.5);
            vertex(50, 65);
            vertex(45,67.5);
        }
        endline();
    }
    
    
    /** <code>drawLinux64Unknown</code> Draws a Linux64 machine whose
     * status is unknown.
     */
    protected void drawLinux64Unknown()
    {
        /*  "Skew Case". */
        color(-248);
        // In the unknown and other Linux64 methods the case body and all outlines change together:
        // the fill is -248 and each endoutlinepolygon takes -136 instead of 0.
        bgnoutlinepolygon();
        {
            vertex(77.5, 16.25);
            vertex(77.5, 78.75);
            vertex(50.0, 65.0);
            vertex(50.0, 2.5);
        }
        endoutlinepolygon(-136);//rim
        /* Slots in the case. */
        color(-136);
        // The five slot lines are drawn in -136 rather than 0, which keeps them the same color as
        // this method's outlines.
        bgnline();
        {
            vertex(77.5, 64.77);
            vertex(50.0, 51.02);
        }
        endline();
        bgnline();
        {
            vertex(77.5, 24.92);
            vertex(50.0, 11.17);
        }
        endline();
        bgnline();
        {
            vertex(77.5, 34.92);
            vertex(50.0, 21.17);
        }
        endline();
        bgnline();
        {
            vertex(77.5, 44.92);
            vertex(50.0, 31.17);
        }
        endline();
        bgnline();
        {
            vertex(77.5, 54.92);
            vertex(50.0, 41.17);
        }
        endline();
        
        /* "Front plate". */
        color(-255);
        // -255 fills the side-face quad and carries over to the disk-drive polygon below, whose
        // edge is -136.
        bgnpolygon();
        {
            vertex(22.5, 13.75);
            vertex(22.5, 78.75);
            vertex(10.0, 85.0);
            vertex(10.0, 20.0);
        }
        endpolygon();
        
        /*Disk drives. */
        bgnoutlinepolygon();
        {
            vertex(55.0, 67.5);
            vertex(55.0, 65.0);
            vertex(62.5, 63.75);
            vertex(67.5, 66.25);
            vertex(72.5, 73.75);
            vertex(72.5, 76.25);
        }
        endoutlinepolygon(-136);
        // The panel between x=22.5 and 45 is -248 here, with a -136 edge, instead of solid 0 as in
        // the up icon.
        color(-248);
        bgnoutlinepolygon();
        {
            vertex(45.0, 2.5);
            vertex(45.0, 67.5);
            vertex(22.5, 78.75);
            vertex(22.5, 13.75);
        }
        endoutlinepolygon(-136);
        
        /* Disk drive light */
        color(-136);
        // The light is set to -136 and outlined in -136, so fill and edge are the same index.
        bgnoutlinepolygon();
        {
            vertex(62.5, 71.25);
            vertex(66.25, 73.13);
            vertex(66.25, 70.63);
            vertex(62.5, 68.75);
        }
        endoutlinepolygon(-136);
        
        /* Front plate. */
        color(-248);
        // -248 fills the strip at x 45 to 50 and carries over to the quad on the side face that
        // follows, which has no color() call of its own in this method.
        bgnpolygon();
        {
            vertex(45.0, 67.5);
            vertex(50.0, 65.0);
            vertex(50.0, 0.0);
            vertex(45.0, 2.5);
        }
        endpolygon();
        
        /* lower right "R" */
        bgnpolygon();
        {
            vertex(13.75,36.87);
            vertex(18.75,34.37);
            vertex(18.75,23.13);
            vertex(13.75,25.63);
        }
        endpolygon();
        
        // -255 is set for the corner triangle and carries through all the face fills and both
        // corner triangles of the right curve.
        color(-255);
        bgnpolygon();
        {
            vertex(54.98, 64.71);
            vertex(55, 67.5);
            vertex(50, 65);
        }
        endpolygon();
        /* "Border of Face". */
        bgnpolygon();
        {
            vertex(55.52, 10.76);
            vertex(56.85, 17.01);
            vertex(57.42,21.94);
            vertex(58.33,27.91);
            vertex(58.62,31.49);
            vertex(58.62,41.49);
            vertex(58.15,48.36);
            vertex(57.36,53.17);
            vertex(56.08,59.71);
            vertex(54.98,64.71);
            vertex(50,65);
            vertex(50,0);
        }
        endpolygon();
        
        bgnpolygon();
        {
            vertex(55,2.5);
            vertex(55.52, 10.76);
            vertex(50, 0);
        }
        endpolygon();
        bgnpolygon();
        {
            vertex(72.29,70.74);
            vertex(72.31,76.03);
            vertex(77.50,78.75);
        }
        endpolygon();
        bgnpolygon();
        {
            vertex(70.41,25.24);
            vertex(69.07,31.3);
            vertex(68.47,36.44);
            vertex(68.47,46.44);
            vertex(69.28,54.35);
            vertex(70.84,60.74);
            vertex(71.75,66.02);
            vertex(72.29,70.74);
            vertex(77.50,78.75);
            vertex(77.50,13.75);
        }
        endpolygon();
        bgnpolygon();
        {
            vertex(72.31, 11.03);
            vertex(71.15,19.72);
            vertex(70.41,25.24);
            vertex(77.5,13.75);
        }
        endpolygon();
        
        /* Border around face. */
        color(-136);
        bgnclosedline();
        {
            vertex(72.31,11.03);
            vertex(71.15,19.72);
            vertex(70.41,25.24);
            vertex(69.07,31.29);
            vertex(68.47,36.44);
            vertex(68.47,46.44);
            vertex(69.28,54.35);
            vertex(70.84,60.74);
            vertex(71.75,66.02);
            vertex(72.29,70.74);
            vertex(72.31,76.03);
            vertex(77.5,78.75);
            vertex(77.5,13.75);
        }
        endclosedline();
        
        /* Gloss on face. */
        color(-248);
        // The gloss mark uses -248 here, not -147 as in the up and down icons.
        bgnpolygon();
        {
            vertex(52.5, 35);
            vertex(57.5,37.5);
            vertex(57.5,33.75);
            vertex(52.5,31.25);
        }
        endpolygon();
        
        /* Seal on side. */
        color(-255);
        bgnline();
        {
            vertex(22.5, 78.75);
            vertex(22.5, 13.75);
        }
        endline();
        
        /*VENTILATION. */
        color(-247);
        bgnoutlinepolygon();
        {
            vertex(37.5, 98.75);
            vertex(10.0, 85.0);
            vertex(22.5, 78.75);
            vertex(50.0, 65.0);
            vertex(77.5, 78.75);
        }
        endoutlinepolygon(-136);
        color(-136);
        bgnline();
        {
            vertex(22.5, 78.75);
            vertex(10.0, 85.0);
            vertex(10.0, 20.0);
            vertex(22.5, 13.75);
        }
        endline();
        color(-247);
        bgnpolygon();
        {
            vertex(47.5, 66.25);
            vertex(50.0, 65.0);
            vertex(50.0, 0.0);
            vertex(47.5, 1.25);
        }
        endpolygon();
        color(-136);
        // The final open polyline is drawn in -136, set just above, after the -247 strip fill.
        bgnline();
        {
            vertex(45.0, 2.5);
            vertex(50, 0);
            vertex(55,2.5);
            vertex(55.52, 10.76);
            vertex(56.85, 17.01);
            vertex(57.42,21.94);
            vertex(58.33,27.91);
            vertex(58.62,31.49);
            vertex(58.62,41.49);
            vertex(58.15,48.36);
            vertex(57.36,53.17);
            vertex(56.08,59.71);
            vertex(54.98,64.71);
            vertex(55, 67.5);
            vertex(50, 65);
            vertex(45,67.5);
        }
        endline();
    }
    
    
    /** <code>drawLinux64UnknownMarker</code> Draws a "?" over the
     * machine.
     */
    protected void drawLinux64UnknownMarker()
    {
        /* Question mark on unknown Linux64 machine. */
        color(-147);
        // drawLinux64UnknownMarker emits exactly the same shapes, vertices and colors as
        // drawIrixUnknownMarker and drawUnknownMarker. The question mark therefore looks identical
        // on every operating system, and a change to its shape has to be repeated in all three
        // methods.
        bgnpolygon();
        {
            vertex(26.87,86.53);
            vertex(47.96,79.44);
            vertex(44.10,77.69);
            vertex(41.82,73.30);
	}
	endpolygon();
	bgnpolygon();
	{
            vertex(41.65,66.12);
            vertex(41.82,73.30);
            vertex(24.85,66.21);
            vertex(29.03,61.56);
            vertex(36.39,61.56);
        }
        endpolygon();
	bgnpolygon();
	{
            vertex(60.06,95.08);
            vertex(53.92,79.44);
            vertex(58.12,76.99);
        }
        endpolygon();
	bgnpolygon();
	{
            vertex(47.96,79.44);
            vertex(53.92,79.44);
            vertex(60.06,95.08);
            vertex(50.49,96.96);
            vertex(41.07,96.38);
            vertex(32.24,92.72);
            vertex(26.87,86.53);
        }
        endpolygon();
	bgnpolygon();
	{
            vertex(24.85,66.21);
            vertex(41.82,73.30);
            vertex(26.87,86.53);
            vertex(23.97,77.25);
	}
	endpolygon();
	bgnpolygon();
	{
            vertex(58.12,76.99);
            vertex(60.40,70.50);
            vertex(76.18,67.87);
            vertex(75.12,80.14);
            vertex(68.81,90.31);
            vertex(60.06,95.08);
        }
        endpolygon();
	bgnpolygon();
	{
            vertex(59.70,62.79);
            vertex(57.07,58.41);
            vertex(63.03,45.96);
            vertex(68.99,49.64);
            vertex(73.90,57.71);
            vertex(76.18,67.87);
            vertex(60.40,70.50);
        }
        endpolygon();
	bgnpolygon();
	{
            vertex(51.64,54.90);
            vertex(45.15,51.40);
            vertex(54.97,42.81);
            vertex(63.03,45.96);
            vertex(57.07,58.41);
        }
        endpolygon();
	bgnpolygon();
	{
            vertex(45.15,51.40);
            vertex(40.95,45.79);
            vertex(39.19,39.83);
            vertex(39.19,34.39);
            vertex(39.32,26.74);
            vertex(47.88,26.82);
            vertex(48.51,36.89);
            vertex(50.06,40.53);
            vertex(54.97,42.81);
        }
        endpolygon();
	color(0);
	// The 34-point outline in 0 follows the outer vertices of the nine fill pieces above, in the
	// same order as in the Irix marker.
	bgnclosedline();
	{
            vertex(50.49,96.96);
            vertex(41.07,96.38);
            vertex(32.24,92.72);
            vertex(26.87,86.53);
            vertex(23.97,77.25);
            vertex(24.85,66.21);
            vertex(29.03,61.56);
            vertex(36.39,61.56);
            vertex(41.65,66.12);
            vertex(41.82,73.30);
            vertex(44.10,77.69);
            vertex(47.96,79.44);
            vertex(53.92,79.44);
            vertex(58.12,76.99);
            vertex(60.40,70.50);
            vertex(59.70,62.79);
            vertex(57.07,58.41);
            vertex(51.64,54.90);
            vertex(45.15,51.40);
            vertex(40.95,45.79);
            vertex(39.19,39.83);
            vertex(39.19,34.39);
            vertex(39.32,26.74);
            vertex(47.88,26.82);
            vertex(48.51,36.89);
            vertex(50.06,40.53);
            vertex(54.97,42.81);
            vertex(63.03,45.96);
            vertex(68.99,49.64);
            vertex(73.90,57.71);
            vertex(76.18,67.87);
            vertex(75.12,80.14);
            vertex(68.81,90.31);
            vertex(60.06,95.08);
        }
        endclosedline();
	color(-147);
        // The 13-point dot ring is the last shape drawn, so it lies over the body drawn before it.
        bgnoutlinepolygon();
        {
            vertex(35.33 ,14.54);
            vertex(34.55,9.66);
            vertex(35.49,4.64);
            vertex(39.37,1.48);
            vertex(44.40,0.0);
            vertex(48.61,1.16);
            vertex(51.47,3.34);
            vertex(53.14,5.58);
            vertex(53.84,10.31);
            vertex(52.40,15.99);
            vertex(48.69,19.15);
            vertex(43.67,20.62);
            vertex(38.78,18.96);
	}
	endoutlinepolygon(0);
    }
    
    /** <code>drawLinux64Other</code> Draws a Linux64 machine with any
     * other status.
     */
    protected void drawLinux64Other()
    {
        /*  "Skew Case". */
        color(-248);
        // drawLinux64Other emits the same calls, vertices and colors as drawLinux64Unknown. The
        // two statuses differ only because draw() adds the marker for "UNKNOWN". Edits meant for
        // both must be made twice.
        bgnoutlinepolygon();
        {
            vertex(77.5, 16.25);
            vertex(77.5, 78.75);
            vertex(50.0, 65.0);
            vertex(50.0, 2.5);
        }
        endoutlinepolygon(-136);//rim
        /* Slots in the case. */
        color(-136);
        bgnline();
        {
            vertex(77.5, 64.77);
            vertex(50.0, 51.02);
        }
        endline();
        bgnline();
        {
            vertex(77.5, 24.92);
            vertex(50.0, 11.17);
        }
        endline();
        bgnline();
        {
            vertex(77.5, 34.92);
            vertex(50.0, 21.17);
        }
        endline();
        bgnline();
        {
            vertex(77.5, 44.92);
            vertex(50.0, 31.17);
        }
        endline();
        bgnline();
        {
            vertex(77.5, 54.92);
            vertex(50.0, 41.17);
        }
        endline();
        
        /* "Front plate". */
        color(-255);
        // -255 covers the side-face quad and the disk-drive polygon, as in the unknown method.
        bgnpolygon();
        {
            vertex(22.5, 13.75);
            vertex(22.5, 78.75);
            vertex(10.0, 85.0);
            vertex(10.0, 20.0);
        }
        endpolygon();
        
        /*Disk drives. */
        bgnoutlinepolygon();
        {
            vertex(55.0, 67.5);
            vertex(55.0, 65.0);
            vertex(62.5, 63.75);
            vertex(67.5, 66.25);
            vertex(72.5, 73.75);
            vertex(72.5, 76.25);
        }
        endoutlinepolygon(-136);
        color(-248);
        bgnoutlinepolygon();
        {
            vertex(45.0, 2.5);
            vertex(45.0, 67.5);
            vertex(22.5, 78.75);
            vertex(22.5, 13.75);
        }
        endoutlinepolygon(-136);
        
        /* Disk drive light */
        color(-136);
        bgnoutlinepolygon();
        {
            vertex(62.5, 71.25);
            vertex(66.25, 73.13);
            vertex(66.25, 70.63);
            vertex(62.5, 68.75);
        }
        endoutlinepolygon(-136);
        
        /* Front plate. */
        color(-248);
        // The -248 here covers the strip and the quad on the side face after it, with no color()
        // call between them.
        bgnpolygon();
        {
            vertex(45.0, 67.5);
            vertex(50.0, 65.0);
            vertex(50.0, 0.0);
            vertex(45.0, 2.5);
        }
        endpolygon();
        
        /* lower right "R" */
        bgnpolygon();
        {
            vertex(13.75,36.87);
            vertex(18.75,34.37);
            vertex(18.75,23.13);
            vertex(13.75,25.63);
        }
        endpolygon();
        
        color(-255);
        bgnpolygon();
        {
            vertex(54.98, 64.71);
            vertex(55, 67.5);
            vertex(50, 65);
        }
        endpolygon();
        /* "Border of Face". */
        bgnpolygon();
        {
            vertex(55.52, 10.76);
            vertex(56.85, 17.01);
            vertex(57.42,21.94);
            vertex(58.33,27.91);
            vertex(58.62,31.49);
            vertex(58.62,41.49);
            vertex(58.15,48.36);
            vertex(57.36,53.17);
            vertex(56.08,59.71);
            vertex(54.98,64.71);
            vertex(50,65);
            vertex(50,0);
        }
        endpolygon();
        
        bgnpolygon();
        {
            vertex(55,2.5);
            vertex(55.52, 10.76);
            vertex(50, 0);
        }
        endpolygon();
        bgnpolygon();
        {
            vertex(72.29,70.74);
            vertex(72.31,76.03);
            vertex(77.50,78.75);
        }
        endpolygon();
        bgnpolygon();
        {
            vertex(70.41,25.24);
            vertex(69.07,31.3);
            vertex(68.47,36.44);
            vertex(68.47,46.44);
            vertex(69.28,54.35);
            vertex(70.84,60.74);
            vertex(71.75,66.02);
            vertex(72.29,70.74);
            vertex(77.50,78.75);
            vertex(77.50,13.75);
        }
        endpolygon();
        bgnpolygon();
        {
            vertex(72.31, 11.03);
            vertex(71.15,19.72);
            vertex(70.41,25.24);
            vertex(77.5,13.75);
        }
        endpolygon();
        
        /* Border around face. */
        color(-136);
        bgnclosedline();
        {
            vertex(72.31,11.03);
            vertex(71.15,19.72);
            vertex(70.41,25.24);
            vertex(69.07,31.29);
            vertex(68.47,36.44);
            vertex(68.47,46.44);
            vertex(69.28,54.35);
            vertex(70.84,60.74);
            vertex(71.75,66.02);
            vertex(72.29,70.74);
            vertex(72.31,76.03);
            vertex(77.5,78.75);
            vertex(77.5,13.75);
        }
        endclosedline();
        
        /* Gloss on face. */
        color(-248);
        bgnpolygon();
        {
            vertex(52.5, 35);
            vertex(57.5,37.5);
            vertex(57.5,33.75);
            vertex(52.5,31.25);
        }
        endpolygon();
        
        /* Seal on side. */
        color(-255);
        bgnline();
        {
            vertex(22.5, 78.75);
            vertex(22.5, 13.75);
        }
        endline();
        /*VENTILATION. */
        color(-247);
        // The top uses -247 in place of iconcolor, matching drawLinux64Unknown.
        bgnoutlinepolygon();
        {
            vertex(37.5, 98.75);
            vertex(10.0, 85.0);
            vertex(22.5, 78.75);
            vertex(50.0, 65.0);
            vertex(77.5, 78.75);
        }
        endoutlinepolygon(-136);
        color(-136);
        bgnline();
        {
            vertex(22.5, 78.75);
            vertex(10.0, 85.0);
            vertex(10.0, 20.0);
            vertex(22.5, 13.75);
        }
        endline();
        color(-247);
        bgnpolygon();
        {
            vertex(47.5, 66.25);
            vertex(50.0, 65.0);
            vertex(50.0, 0.0);
            vertex(47.5, 1.25);
        }
        endpolygon();
        color(-136);
        bgnline();
        {
            vertex(45.0, 2.5);
            vertex(50, 0);
            vertex(55,2.5);
            vertex(55.52, 10.76);
            vertex(56.85, 17.01);
            vertex(57.42,21.94);
            vertex(58.33,27.91);
            vertex(58.62,31.49);
            vertex(58.62,41.49);
            vertex(58.15,48.36);
            vertex(57.36,53.17);
            vertex(56.08,59.71);
            vertex(54.98,64.71);
            vertex(55, 67.5);
            vertex(50, 65);
            vertex(45,67.5);
        }
        endline();
    }
    
    
    /** <code>drawUp</code> Draws a machine of any other operating system
     * that is up.
     */
    protected void drawUp()
    {
        /*  "Skew trunk". */
        color(-211);
        
        // The generic icon is a plain box. Its trunk face spans x 22.5 to 55 and is 57.5 tall,
        // with its sloped sides rising 16.25 over 32.5, the 0.5 slope. Its top point sits at
        // y=83.75 rather than 100, so this icon is shorter than the Irix and Linux64 ones.
        bgnoutlinepolygon();
        {
            vertex(55.0, 0.0);
            vertex(55.0, 57.5);
            vertex(22.5, 73.75);
            vertex(22.5, 16.25);
        }
        endoutlinepolygon(0);
        
        /* Back of machine. */
        color(-184);
        bgnoutlinepolygon();
        {
            // The second box face runs from x=55 to x=75. Its sloped sides climb 10 over 20, the
            // same 0.5 slope, and it shares the edge x=55, y 0 to 57.5, with the trunk.
            vertex(75.0, 10.0);
            vertex(75.0, 67.5);
            vertex(55.0, 57.5);
            vertex(55.0, 0.0);
        }
        endoutlinepolygon(0);
        
        /* Power switch. */
        color(-34);
        bgnoutlinepolygon();
        {
            // The switch is a 10-point ring about 4.8 wide, from x 62.6 to 67.4, and 5 tall, from
            // y 17.5 to 22.57, on the face at x 55 to 75.
            vertex(65.0, 22.57);
            vertex(66.6, 22.48);
            vertex(67.4, 21.51);
            vertex(67.4, 19.9);
            vertex(66.6, 18.48);
            vertex(65.0, 17.5);
            vertex(63.41, 17.59);
            vertex(62.6, 18.57);
            vertex(62.6, 20.17);
            vertex(63.41, 21.58);
        }
        endoutlinepolygon(0);
        
        
        /* Side of machine. */
        color(-251);
        bgnoutlinepolygon();
        {
            // This band covers the upper part of the face at x 55 to 75, from y=42.5 to 57.5 on
            // the left edge. It is drawn after the face, so it sits on top of it.
            vertex(55.0, 57.5);
            vertex(75.0, 67.5);
            vertex(75.0, 52.5);
            vertex(55.0, 42.5);
        }
        endoutlinepolygon(0);
        
        /* Top of machine. */
        color(iconcolor);
        bgnoutlinepolygon();
        {
            // The top face joins the trunk's top edge and the band's top edge at (55, 57.5) and
            // (75, 67.5). In this method and in drawDown it is the only part that follows
            // iconcolor.
            vertex(42.5, 83.75);
            vertex(22.5, 73.75);
            vertex(55.0, 57.5);
            vertex(75.0, 67.5);
        }
        endoutlinepolygon(0);
        
        /* Vent on top. */
        color(-34);
        bgnpolygon();
        {
            // The two small vent squares sit on the band, one at x 57.5 to 60 and the other at x
            // 70 to 72.5. They are 2.5 across and use two different color indices in the up and
            // down methods.
            vertex(57.5, 48.75);
            vertex(60.0, 50.0);
            vertex(60.0, 47.5);
            vertex(57.5, 46.25);
        }
        endpolygon();
        
        /* Other side of top vent. */
        color(-51);
        bgnpolygon();
        {
            vertex(70.0, 55.0);
            vertex(72.5, 56.25);
            vertex(72.5, 53.75);
            vertex(70.0, 52.5);
        }
        endpolygon();
        
        /* Front stripe and cd-rom door. */
        color(-169);
        bgnoutlinepolygon();
        {
            // The stripe sits directly under the band drawn earlier, from y=32.5 to 42.5 on the
            // left edge, and shares its lower edge from (55, 42.5) to (75, 52.5).
            vertex(55.0, 42.5);
            vertex(75.0, 52.5);
            vertex(75.0, 42.5);
            vertex(55.0, 32.5);
        }
        endoutlinepolygon(0);
        
        /* Indent in CD-ROM door (black). */
        color(0x00);
        // 0x00 is the same value 0 used elsewhere for edges, written in hex. The indent quad is
        // 2.5 tall and is drawn after the stripe, so it lies over it.
        bgnpolygon();
        {
            vertex(57.5, 37.5);
            vertex(72.5, 45.0);
            vertex(72.5, 47.5);
            vertex(57.5, 40.0);
        }
        endpolygon();
        
        /* Power button. */
        color(-176);
        bgnoutlinepolygon();
        {
            // The button quad, at y 50 to 55 on its left edge, lies across the band above the
            // vents and is outlined with 0 like every other outline in drawUp.
            vertex(57.5, 50.0);
            vertex(72.5, 57.5);
            vertex(72.5, 62.5);
            vertex(57.5, 55.0);
        }
        endoutlinepolygon(0);
    }
    
    
    /** <code>drawDown</code> Draws a machine of any other operating system
     * that is down.
     */
    protected void drawDown()
    {
        /*  "Skew trunk". */
        color(-145);
        
        // drawDown keeps drawUp's geometry and order. Its color calls are fewer: the -145 set here
        // is reused for the trunk and the face behind it, because that face makes no color() call
        // of its own.
        bgnoutlinepolygon();
        {
            vertex(55.0, 0.0);
            vertex(55.0, 57.5);
            vertex(22.5, 73.75);
            vertex(22.5, 16.25);
        }
        endoutlinepolygon(0);
        
        /* Back of machine. */
        bgnoutlinepolygon();
        {
            vertex(75.0, 10.0);
            vertex(75.0, 67.5);
            vertex(55.0, 57.5);
            vertex(55.0, 0.0);
        }
        endoutlinepolygon(0);
        
        /* Power switch. */
        color(-34);
        // The power switch color is the same in drawUp and drawDown. The top vent pair and the top
        // face also match across the two states.
        bgnoutlinepolygon();
        {
            vertex(65.0, 22.57);
            vertex(66.6, 22.48);
            vertex(67.4, 21.51);
            vertex(67.4, 19.9);
            vertex(66.6, 18.48);
            vertex(65.0, 17.5);
            vertex(63.41, 17.59);
            vertex(62.6, 18.57);
            vertex(62.6, 20.17);
            vertex(63.41, 21.58);
        }
        endoutlinepolygon(0);
        
        
        /* Side of machine. */
        color(-17);
        // -17 fills the band, while the stripe below sets -17 again explicitly, so band and stripe
        // share one color.
        bgnoutlinepolygon();
        {
            vertex(55.0, 57.5);
            vertex(75.0, 67.5);
            vertex(75.0, 52.5);
            vertex(55.0, 42.5);
        }
        endoutlinepolygon(0);
        
        /* Top of machine. */
        color(iconcolor);
        bgnoutlinepolygon();
        {
            vertex(42.5, 83.75);
            vertex(22.5, 73.75);
            vertex(55.0, 57.5);
            vertex(75.0, 67.5);
        }
        endoutlinepolygon(0);
        
        /* Vent on top. */
        color(-34);
        bgnpolygon();
        {
            vertex(57.5, 48.75);
            vertex(60.0, 50.0);
            vertex(60.0, 47.5);
            vertex(57.5, 46.25);
        }
        endpolygon();
        
        /* Other side of top vent. */
        color(-51);
        bgnpolygon();
        {
            vertex(70.0, 55.0);
            vertex(72.5, 56.25);
            vertex(72.5, 53.75);
            vertex(70.0, 52.5);
        }
        endpolygon();
        
        /* Front stripe and cd-rom door. */
        color(-17);
        bgnoutlinepolygon();
        {
            vertex(55.0, 42.5);
            vertex(75.0, 52.5);
            vertex(75.0, 42.5);
            vertex(55.0, 32.5);
        }
        endoutlinepolygon(0);
        
        /* Indent in CD-ROM door. */
        color(-16);
        // -16 fills the indent and carries over to the power button that follows, which has no
        // color() call of its own in this method.
        bgnpolygon();
        {
            vertex(57.5, 37.5);
            vertex(72.5, 45.0);
            vertex(72.5, 47.5);
            vertex(57.5, 40.0);
        }
        endpolygon();
        
        /* Power button. */
        bgnoutlinepolygon();
        {
            vertex(57.5, 50.0);
            vertex(72.5, 57.5);
            vertex(72.5, 62.5);
            vertex(57.5, 55.0);
        }
        endoutlinepolygon(0);
    }
    
    
    /** <code>drawUnknown</code> Draws a machine of any other operating
     * system whose status is unknown.
     */
    protected void drawUnknown()
    {
        /*  "Skew trunk". */
        color(-255);
        
        // In drawUnknown, -255 is set once and fills the trunk, the face behind it, the power
        // switch and the band, because none of those four shapes calls color() itself. Every
        // outline uses -136.
        bgnoutlinepolygon();
        {
            vertex(55.0, 0.0);
            vertex(55.0, 57.5);
            vertex(22.5, 73.75);
            vertex(22.5, 16.25);
        }
        endoutlinepolygon(-136);
        
        
        /* Back of machine. */
        bgnoutlinepolygon();
        {
            vertex(75.0, 10.0);
            vertex(75.0, 67.5);
            vertex(55.0, 57.5);
            vertex(55.0, 0.0);
        }
        endoutlinepolygon(-136);
        
        
        /* Power switch. */
        bgnoutlinepolygon();
        {
            vertex(65.0, 22.57);
            vertex(66.6, 22.48);
            vertex(67.4, 21.51);
            vertex(67.4, 19.9);
            vertex(66.6, 18.48);
            vertex(65.0, 17.5);
            vertex(63.41, 17.59);
            vertex(62.6, 18.57);
            vertex(62.6, 20.17);
            vertex(63.41, 21.58);
        }
        endoutlinepolygon(-136);
        
        
        /* Side of machine. */
        bgnoutlinepolygon();
        {
            vertex(55.0, 57.5);
            vertex(75.0, 67.5);
            vertex(75.0, 52.5);
            vertex(55.0, 42.5);
        }
        endoutlinepolygon(-136);
        
        
        /* Top of machine. */
        color(-247);
        // The top face uses -247 instead of iconcolor, so the generic icon in this state does not
        // follow iconcolor.
        bgnoutlinepolygon();
        {
            vertex(42.5, 83.75);
            vertex(22.5, 73.75);
            vertex(55.0, 57.5);
            vertex(75.0, 67.5);
        }
        endoutlinepolygon(-136);
        
        /* Vent on top. */
        color(-136);
        // -136 fills both vent squares, the same index used for every edge in this method.
        bgnpolygon();
        {
            vertex(57.5, 48.75);
            vertex(60.0, 50.0);
            vertex(60.0, 47.5);
            vertex(57.5, 46.25);
        }
        endpolygon();
        
        /* Other side of top vent. */
        bgnpolygon();
        {
            vertex(70.0, 55.0);
            vertex(72.5, 56.25);
            vertex(72.5, 53.75);
            vertex(70.0, 52.5);
        }
        endpolygon();
        
        /* Front stripe and cd-rom door. */
        color(-255);
        // The stripe goes back to -255, and the indent over it is then drawn in -136.
        bgnoutlinepolygon();
        {
            vertex(55.0, 42.5);
            vertex(75.0, 52.5);
            vertex(75.0, 42.5);
            vertex(55.0, 32.5);
        }
        endoutlinepolygon(-136);
        
        /* Indent in CD-ROM door. */
        color(-136);
        bgnpolygon();
        {
            vertex(57.5, 37.5);
            vertex(72.5, 45.0);
            vertex(72.5, 47.5);
            vertex(57.5, 40.0);
        }
        endpolygon();
        
        /* Power button. */
        color(-255);
        // The power button is reset to -255, because the indent left -136 current.
        bgnoutlinepolygon();
        {
            vertex(57.5, 50.0);
            vertex(72.5, 57.5);
            vertex(72.5, 62.5);
            vertex(57.5, 55.0);
        }
        endoutlinepolygon(-136);
    }
    
    
    /** <code>drawUnknownMarker</code> Draws a "?" over the machine.
     */
    protected void drawUnknownMarker()
    {
        /* Question mark on unknown machine. */
        color(-147);
        // drawUnknownMarker is the same question mark, call for call, as the Irix and Linux64
        // markers. Its fill pieces share vertices with each other and with the closed outline
        // below.
        bgnpolygon();
        {
            vertex(26.87,86.53);
            vertex(47.96,79.44);
            vertex(44.10,77.69);
            vertex(41.82,73.30);
	}
	endpolygon();
	bgnpolygon();
	{
            vertex(41.65,66.12);
            vertex(41.82,73.30);
            vertex(24.85,66.21);
            vertex(29.03,61.56);
            vertex(36.39,61.56);
        }
        endpolygon();
	bgnpolygon();
	{
            vertex(60.06,95.08);
            vertex(53.92,79.44);
            vertex(58.12,76.99);
        }
        endpolygon();
	bgnpolygon();
	{
            vertex(47.96,79.44);
            vertex(53.92,79.44);
            vertex(60.06,95.08);
            vertex(50.49,96.96);
            vertex(41.07,96.38);
            vertex(32.24,92.72);
            vertex(26.87,86.53);
        }
        endpolygon();
	bgnpolygon();
	{
            vertex(24.85,66.21);
            vertex(41.82,73.30);
            vertex(26.87,86.53);
            vertex(23.97,77.25);
	}
	endpolygon();
	bgnpolygon();
	{
            vertex(58.12,76.99);
            vertex(60.40,70.50);
            vertex(76.18,67.87);
            vertex(75.12,80.14);
            vertex(68.81,90.31);
            vertex(60.06,95.08);
        }
        endpolygon();
	bgnpolygon();
	{
            vertex(59.70,62.79);
            vertex(57.07,58.41);
            vertex(63.03,45.96);
            vertex(68.99,49.64);
            vertex(73.90,57.71);
            vertex(76.18,67.87);
            vertex(60.40,70.50);
        }
        endpolygon();
	bgnpolygon();
	{
            vertex(51.64,54.90);
            vertex(45.15,51.40);
            vertex(54.97,42.81);
            vertex(63.03,45.96);
            vertex(57.07,58.41);
        }
        endpolygon();
	bgnpolygon();
	{
            vertex(45.15,51.40);
            vertex(40.95,45.79);
            vertex(39.19,39.83);
            vertex(39.19,34.39);
            vertex(39.32,26.74);
            vertex(47.88,26.82);
            vertex(48.51,36.89);
            vertex(50.06,40.53);
            vertex(54.97,42.81);
        }
        endpolygon();
	color(0);
	// This closed outline traces the perimeter of the hook and stem in 0. It has to keep the same
	// vertex list as the fill pieces above.
	bgnclosedline();
	{
            vertex(50.49,96.96);
            vertex(41.07,96.38);
            vertex(32.24,92.72);
            vertex(26.87,86.53);
            vertex(23.97,77.25);
            vertex(24.85,66.21);
            vertex(29.03,61.56);
            vertex(36.39,61.56);
            vertex(41.65,66.12);
            vertex(41.82,73.30);
            vertex(44.10,77.69);
            vertex(47.96,79.44);
            vertex(53.92,79.44);
            vertex(58.12,76.99);
            vertex(60.40,70.50);
            vertex(59.70,62.79);
            vertex(57.07,58.41);
            vertex(51.64,54.90);
            vertex(45.15,51.40);
            vertex(40.95,45.79);
            vertex(39.19,39.83);
            vertex(39.19,34.39);
            vertex(39.32,26.74);
            vertex(47.88,26.82);
            vertex(48.51,36.89);
            vertex(50.06,40.53);
            vertex(54.97,42.81);
            vertex(63.03,45.96);
            vertex(68.99,49.64);
            vertex(73.90,57.71);
            vertex(76.18,67.87);
            vertex(75.12,80.14);
            vertex(68.81,90.31);
            vertex(60.06,95.08);
        }
        endclosedline();
	color(-147);
        // The dot is drawn last, in -147 with a 0 edge, and spans y 0 to 20.62, below the stem's
        // end at y=26.74.
        bgnoutlinepolygon();
        {
            vertex(35.33 ,14.54);
            vertex(34.55,9.66);
            vertex(35.49,4.64);
            vertex(39.37,1.48);
            vertex(44.40,0.0);
            vertex(48.61,1.16);
            vertex(51.47,3.34);
            vertex(53.14,5.58);
            vertex(53.84,10.31);
            vertex(52.40,15.99);
            vertex(48.69,19.15);
            vertex(43.67,20.62);
            vertex(38.78,18.96);
	}
	endoutlinepolygon(0);
    }
    
    
    /** <code>drawOther</code> Draws a machine of any other operating
     * system with any other status.
     */
    protected void drawOther()
    {
        /*  "Skew trunk". */
        color(-255);
        
        // drawOther emits exactly the same shapes and colors as drawUnknown, including -247 for
        // the top in place of iconcolor. The "UNKNOWN" and other-status generic icons differ only
        // by the marker that draw() adds.
        bgnoutlinepolygon();
        {
            vertex(55.0, 0.0);
            vertex(55.0, 57.5);
            vertex(22.5, 73.75);
            vertex(22.5, 16.25);
        }
        endoutlinepolygon(-136);
        
        
        /* Back of machine. */
        bgnoutlinepolygon();
        {
            vertex(75.0, 10.0);
            vertex(75.0, 67.5);
            vertex(55.0, 57.5);
            vertex(55.0, 0.0);
        }
        endoutlinepolygon(-136);
        
        
        /* Power switch. */
        bgnoutlinepolygon();
        {
            // The power switch has no color() call here and is filled with the -255 set before the
            // trunk, as in drawUnknown.
            vertex(65.0, 22.57);
            vertex(66.6, 22.48);
            vertex(67.4, 21.51);
            vertex(67.4, 19.9);
            vertex(66.6, 18.48);
            vertex(65.0, 17.5);
            vertex(63.41, 17.59);
            vertex(62.6, 18.57);
            vertex(62.6, 20.17);
            vertex(63.41, 21.58);
        }
        endoutlinepolygon(-136);
        
        
        /* Side of machine. */
        bgnoutlinepolygon();
        {
            vertex(55.0, 57.5);
            vertex(75.0, 67.5);
            vertex(75.0, 52.5);
            vertex(55.0, 42.5);
        }
        endoutlinepolygon(-136);
        
        
        /* Top of machine. */
        color(-247);
        // -247 is set for the top face only; the vents that follow switch to -136.
        bgnoutlinepolygon();
        {
            vertex(42.5, 83.75);
            vertex(22.5, 73.75);
            vertex(55.0, 57.5);
            vertex(75.0, 67.5);
        }
        endoutlinepolygon(-136);
        
        /* Vent on top. */
        color(-136);
        bgnpolygon();
        {
            vertex(57.5, 48.75);
            vertex(60.0, 50.0);
            vertex(60.0, 47.5);
            vertex(57.5, 46.25);
        }
        endpolygon();
        
        /* Other side of top vent. */
        bgnpolygon();
        {
            vertex(70.0, 55.0);
            vertex(72.5, 56.25);
            vertex(72.5, 53.75);
            vertex(70.0, 52.5);
        }
        endpolygon();
        
        /* Front stripe and cd-rom door. */
        color(-255);
        // The stripe and the power button both reset to -255 explicitly, because -136 from the
        // vents and the indent would otherwise carry over.
        bgnoutlinepolygon();
        {
            vertex(55.0, 42.5);
            vertex(75.0, 52.5);
            vertex(75.0, 42.5);
            vertex(55.0, 32.5);
        }
        endoutlinepolygon(-136);
        
        /* Indent in CD-ROM door. */
        color(-136);
        bgnpolygon();
        {
            vertex(57.5, 37.5);
            vertex(72.5, 45.0);
            vertex(72.5, 47.5);
            vertex(57.5, 40.0);
        }
        endpolygon();
        
        /* Power button. */
        color(-255);
        bgnoutlinepolygon();
        {
            vertex(57.5, 50.0);
            vertex(72.5, 57.5);
            vertex(72.5, 62.5);
            vertex(57.5, 55.0);
        }
        endoutlinepolygon(-136);
    }
}
