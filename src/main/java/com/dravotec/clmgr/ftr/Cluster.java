/*
 * Draws a cluster status symbol by picking one of three fixed vector drawings from the value of
 * the CAM_STATUS_CX attribute, which is read through the inherited get method. Each drawing is a
 * flat run of calls to inherited primitives. The color call sets the current color. Every shape
 * that is opened with a bgn call, given vertices and closed with its end call is drawn in the
 * color that was set last, so many shapes have no color call of their own and depend on the one
 * before them. Each drawing has a tall figure at the upper right, a box in the middle, and at the
 * lower left the figure drawActive puts at the upper right, moved by -50 in x and -25 in y;
 * drawError has its own upper-right figure. Every vertex lies between 0 and 100 on both axes.
 */
package com.dravotec.clmgr.ftr;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.sysadm.ui.FtrIcon;

/**
 *	Symbol for Cluster.
 */
@SuppressWarnings("deprecation")
public class Cluster
       extends FtrIcon
	   implements ClusterConstants
{
	/**
	 * Chooses the drawing from the attribute's text: "ACTIVE" selects drawActive, "ERROR" selects
	 * drawError and any other value selects drawOther, so a new status needs its own test here
	 * before the final else. The attribute is looked up a second time for the second test rather
	 * than kept from the first.
	 */
	protected void draw()
	{
		if( get( "CAM_STATUS_CX" ).stringValue().equals( "ACTIVE" ) )
			drawActive();
		else
		if( get( "CAM_STATUS_CX" ).stringValue().equals( "ERROR" ) )
			drawError();
		else
			drawOther();
	}

	// Icon for an active cluster.
	protected void drawActive()
	{
		// The upper-right figure comes first, then the middle box, then the lower-left figure, so
		// where they overlap the later shapes are drawn after the earlier ones. In this method
		// endoutlinepolygon is given 0, the same value passed to color before each closed line;
		// drawOther uses -136 in both places.
		color(-252);
		bgnoutlinepolygon();
		vertex( 77.5, 26.25 );
		vertex( 77.5, 67.38 );
		vertex( 60.1, 76.08 );
		vertex( 60.1, 34.95 );
		endoutlinepolygon( 0 );

		// This five-point shape shares (77.5, 37.32), (79.08, 44.44), (79.08, 49.19) and (77.5,
		// 56.31) with the two polygons and closed lines that follow, so moving one of these points
		// means moving it everywhere it appears.
		color(-204);
		bgnpolygon();
		vertex( 77.5, 37.32 );
		vertex( 79.08, 44.44 );
		vertex( 79.08, 49.19 );
		vertex( 77.5, 56.31 );
		vertex( 64.84, 54.73 );
		endpolygon();

		// Both six-point polygons use -192; the second has no color call and takes it from here.
		// They meet at (79.08, 44.44) and (79.08, 49.19) and leave a notch on the right between y
		// 52.35 and 57.1.
		color(-192);
		bgnpolygon();
		vertex( 96.48, 35.74 );
		vertex( 96.48, 46.82 );
		vertex( 94.9, 52.35 );
		vertex( 79.08, 44.44 );
		vertex( 77.5, 37.32 );
		vertex( 77.5, 26.25 );
		endpolygon();

		bgnpolygon();
		vertex( 94.9, 57.1 );
		vertex( 96.48, 65.8 );
		vertex( 96.48, 76.88 );
		vertex( 77.5, 67.38 );
		vertex( 77.5, 56.31 );
		vertex( 79.08, 49.19 );
		endpolygon();

		// Outlines the two polygons just drawn: its twelve points are their outer points, walked
		// from (96.48, 35.74) round to (77.5, 26.25), and the closed-line call adds the segment
		// back to the start. Any edit to either polygon's outer points has to be repeated here.
		color(0);
		bgnclosedline();
		vertex( 96.48, 35.74 );
		vertex( 96.48, 46.82 );
		vertex( 94.9, 52.35 );
		vertex( 94.9, 57.1 );
		vertex( 96.48, 65.8 );
		vertex( 96.48, 76.88 );
		vertex( 77.5, 67.38 );
		vertex( 77.5, 56.31 );
		vertex( 79.08, 49.19 );
		vertex( 79.08, 44.44 );
		vertex( 77.5, 37.32 );
		vertex( 77.5, 26.25 );
		endclosedline();

		// iconcolor comes from the supertypes instead of a literal, so this face and each later
		// iconcolor shape take whatever value it holds when draw runs.
		color(iconcolor);
		bgnoutlinepolygon();
		vertex( 60.1, 34.95 );
		vertex( 60.1, 76.08 );
		vertex( 52.19, 80.04 );
		vertex( 52.19, 38.91 );
		endoutlinepolygon( 0 );

		// Panel from x 82.25 to 91.74. Its slanted edges rise 4.74 over 9.49, the half slope most
		// slanted edges here share; for example, the edge from (77.5, 67.38) to (96.48, 76.88)
		// runs 18.98 across and 9.5 up.
		color(-64);
		bgnpolygon();
		vertex( 91.74, 74.5 );
		vertex( 82.25, 69.76 );
		vertex( 82.25, 28.62 );
		vertex( 91.74, 33.37 );
		endpolygon();

		// Top face. It and the next two shapes all use iconcolor; those two have no color call of
		// their own.
		color(iconcolor);
		bgnoutlinepolygon();
		vertex( 71.17, 89.53 );
		vertex( 52.19, 80.04 );
		vertex( 77.5, 67.38 );
		vertex( 96.48, 76.88 );
		endoutlinepolygon( 0 );

		bgnoutlinepolygon( );
		vertex( 74.34, 68.97 );
		vertex( 93.32, 78.46 );
		vertex( 96.48, 76.88 );
		vertex( 77.5, 67.38 );
		endoutlinepolygon( 0 );

		// Small quad inside the top face. The triangle and closed line at the end of this figure
		// reuse its points (83.83, 70.55) and (90.16, 73.71).
		bgnpolygon();
		vertex( 83.83, 70.55 );
		vertex( 80.66, 72.13 );
		vertex( 86.99, 75.29 );
		vertex( 90.16, 73.71 );
		endpolygon();

		// Four stripes share -204, each 3.16 tall at its ends. Their lower-left corners at y
		// 31.79, 38.12, 55.52 and 61.85 leave a gap from 41.28 to 55.52, where the band and the
		// hexagon are drawn.
		color(-204);
		bgnpolygon();
		vertex( 82.25, 41.28 );
		vertex( 82.25, 38.12 );
		vertex( 91.74, 42.86 );
		vertex( 91.74, 46.03 );
		endpolygon();

		bgnpolygon();
		vertex( 82.25, 34.95 );
		vertex( 82.25, 31.79 );
		vertex( 91.74, 36.53 );
		vertex( 91.74, 39.7 );
		endpolygon();

		bgnpolygon();
		vertex( 82.25, 58.68 );
		vertex( 82.25, 55.52 );
		vertex( 91.74, 60.26 );
		vertex( 91.74, 63.43 );
		endpolygon();

		bgnpolygon();
		vertex( 82.25, 65.01 );
		vertex( 82.25, 61.85 );
		vertex( 91.74, 66.59 );
		vertex( 91.74, 69.76 );
		endpolygon();

		// Band from x 79.08 to 96.48, with a short tab to its left at x 75.92, both in -212. At
		// its right end the band spans y 53.15 to 57.89, which fills the notch between the two
		// -192 polygons.
		color(-212);
		bgnoutlinepolygon();
		vertex( 79.08, 49.19 );
		vertex( 96.48, 57.89 );
		vertex( 96.48, 53.15 );
		vertex( 79.08, 44.44 );
		endoutlinepolygon( 0 );

		bgnoutlinepolygon( );
		vertex( 75.92, 50.77 );
		vertex( 75.92, 46.03 );
		vertex( 79.08, 44.44 );
		vertex( 79.08, 49.19 );
		endoutlinepolygon( 0 );

		// These two shapes share -204. They meet at (64.84, 54.73), a point the five-point shape
		// at the start of this figure also uses.
		color(-204);
		bgnpolygon();
		vertex( 77.5, 56.31 );
		vertex( 77.5, 67.38 );
		vertex( 74.34, 68.97 );
		vertex( 64.84, 54.73 );
		endpolygon();

		bgnpolygon();
		vertex( 77.5, 26.25 );
		vertex( 77.5, 37.32 );
		vertex( 64.84, 54.73 );
		vertex( 74.34, 27.83 );
		endpolygon();

		// Outlines the shapes on the left: its nine points run along x 77.5 and 79.08 and out to
		// (64.84, 54.73), matching the outer points of the two shapes just drawn and of the
		// five-point shape.
		color(0);
		bgnclosedline();
		vertex( 77.5, 26.25 );
		vertex( 77.5, 37.32 );
		vertex( 79.08, 44.44 );
		vertex( 79.08, 49.19 );
		vertex( 77.5, 56.31 );
		vertex( 77.5, 67.38 );
		vertex( 74.34, 68.97 );
		vertex( 64.84, 54.73 );
		vertex( 74.34, 27.83 );
		endclosedline();

		// Hexagon over the band. The smaller -102 quad drawn next sits inside it, so it has to
		// come after the hexagon.
		color(-204);
		bgnoutlinepolygon();
		vertex( 87.21, 54.83 );
		vertex( 84.05, 51.67 );
		vertex( 84.05, 46.92 );
		vertex( 87.21, 46.92 );
		vertex( 90.38, 50.09 );
		vertex( 90.38, 54.83 );
		endoutlinepolygon( 0 );

		color(-102);
		bgnpolygon();
		vertex( 85.74, 52.52 );
		vertex( 88.9, 54.1 );
		vertex( 88.9, 49.35 );
		vertex( 85.74, 47.77 );
		endpolygon();

		// Triangle under the top-face quad. The closed line after it outlines the quad and the
		// triangle together as one five-point shape, from (80.66, 72.13) to (86.99, 75.29).
		color(-253);
		bgnpolygon();
		vertex( 90.16, 73.71 );
		vertex( 83.83, 70.55 );
		vertex( 86.99, 65.8 );
		endpolygon();

		color(0);
		bgnclosedline();
		vertex( 80.66, 72.13 );
		vertex( 83.83, 70.55 );
		vertex( 86.99, 65.8 );
		vertex( 90.16, 73.71 );
		vertex( 86.99, 75.29 );
		endclosedline();

		// Middle box: left face, right face, a small ring, two bands stacked on the right face
		// from y 27.4 to 49.55, and a top face in iconcolor.
		color(-211);
		bgnoutlinepolygon();
		vertex( 60.0, 10.0 );
		vertex( 60.0, 43.22 );
		vertex( 39.43, 53.51 );
		vertex( 39.43, 20.28 );

		endoutlinepolygon( 0 );

		color(-184);

		bgnoutlinepolygon();
		vertex( 72.65, 16.33 );
		vertex( 72.65, 49.55 );
		vertex( 60.0, 43.22 );
		vertex( 60.0, 10.0 );
		endoutlinepolygon( 0 );

		// The ring spans x 64.81 to 67.84 and y 19.49 to 22.7. It comes after the right face,
		// which it lies on.
		color(-34);
		bgnoutlinepolygon();
		vertex( 66.33, 22.7 );
		vertex( 67.34, 22.64 );
		vertex( 67.84, 22.03 );
		vertex( 67.84, 21.01 );
		vertex( 67.34, 20.11 );
		vertex( 66.33, 19.49 );
		vertex( 65.32, 19.55 );
		vertex( 64.81, 20.17 );
		vertex( 64.81, 21.18 );
		vertex( 65.32, 22.07 );
		endoutlinepolygon( 0 );

		color(-251);
		bgnoutlinepolygon();
		vertex( 60.0, 43.22 );
		vertex( 72.65, 49.55 );
		vertex( 72.65, 40.06 );
		vertex( 60.0, 33.73 );
		endoutlinepolygon( 0 );

		color(iconcolor);
		bgnoutlinepolygon();
		vertex( 52.09, 59.84 );
		vertex( 39.43, 53.51 );
		vertex( 60.0, 43.22 );
		vertex( 72.65, 49.55 );
		endoutlinepolygon( 0 );

		// Two squares, each 1.58 wide, one near each end of the upper band at x 61.58 and 69.49,
		// in different colors.
		color(-34);
		bgnpolygon();
		vertex( 61.58, 37.69 );
		vertex( 63.16, 38.48 );
		vertex( 63.16, 36.9 );
		vertex( 61.58, 36.1 );
		endpolygon();

		color(-51);
		bgnpolygon();
		vertex( 69.49, 41.64 );
		vertex( 71.07, 42.43 );
		vertex( 71.07, 40.85 );
		vertex( 69.49, 40.06 );
		endpolygon();

		color(-251);
		bgnoutlinepolygon();
		vertex( 60.0, 33.73 );
		vertex( 72.65, 40.06 );
		vertex( 72.65, 33.73 );
		vertex( 60.0, 27.4 );
		endoutlinepolygon( 0 );

		// A strip in color 0 inside the lower band, then a strip in -176 across the upper band.
		// Both are 9.49 wide; they are 1.58 and 3.16 tall.
		color(0);
		bgnpolygon();
		vertex( 61.58, 30.57 );
		vertex( 71.07, 35.31 );
		vertex( 71.07, 36.9 );
		vertex( 61.58, 32.15 );
		endpolygon();

		color(-176);
		bgnoutlinepolygon();
		vertex( 61.58, 38.48 );
		vertex( 71.07, 43.22 );
		vertex( 71.07, 46.39 );
		vertex( 61.58, 41.64 );
		endoutlinepolygon( 0 );


		// Lower-left figure: the upper-right figure's shapes, colors and order repeated with every
		// point moved by -50 in x and -25 in y. For example, (77.5, 26.25) becomes (27.5, 1.25)
		// and (96.48, 76.88) becomes (46.48, 51.88). An edit to one figure that is not copied here
		// makes the two differ.
		color(-252);
		bgnoutlinepolygon();
		vertex( 27.5, 1.25 );
		vertex( 27.5, 42.38 );
		vertex( 10.1, 51.08 );
		vertex( 10.1, 9.95 );
		endoutlinepolygon( 0 );

		color(-204);
		bgnpolygon();
		vertex( 27.5, 12.32 );
		vertex( 29.08, 19.44 );
		vertex( 29.08, 24.19 );
		vertex( 27.5, 31.31 );
		vertex( 14.84, 29.73 );
		endpolygon();

		color(-192);
		bgnpolygon();
		vertex( 46.48, 10.74 );
		vertex( 46.48, 21.82 );
		vertex( 44.9, 27.35 );
		vertex( 29.08, 19.44 );
		vertex( 27.5, 12.32 );
		vertex( 27.5, 1.25 );
		endpolygon();

		bgnpolygon();
		vertex( 44.9, 32.1 );
		vertex( 46.48, 40.8 );
		vertex( 46.48, 51.88 );
		vertex( 27.5, 42.38 );
		vertex( 27.5, 31.31 );
		vertex( 29.08, 24.19 );
		endpolygon();

		color(0);
		bgnclosedline();
		vertex( 46.48, 10.74 );
		vertex( 46.48, 21.82 );
		vertex( 44.9, 27.35 );
		vertex( 44.9, 32.1 );
		vertex( 46.48, 40.8 );
		vertex( 46.48, 51.88 );
		vertex( 27.5, 42.38 );
		vertex( 27.5, 31.31 );
		vertex( 29.08, 24.19 );
		vertex( 29.08, 19.44 );
		vertex( 27.5, 12.32 );
		vertex( 27.5, 1.25 );
		endclosedline();

		color(iconcolor);
		bgnoutlinepolygon();
		vertex( 10.1, 9.95 );
		vertex( 10.1, 51.08 );
		vertex( 2.19, 55.04 );
		vertex( 2.19, 13.91 );
		endoutlinepolygon( 0 );

		color(-64);
		bgnpolygon();
		vertex( 41.74, 49.5 );
		vertex( 32.25, 44.76 );
		vertex( 32.25, 3.62 );
		vertex( 41.74, 8.37 );
		endpolygon();

		color(iconcolor);
		bgnoutlinepolygon();
		vertex( 21.17, 64.53 );
		vertex( 2.19, 55.04 );
		vertex( 27.5, 42.38 );
		vertex( 46.48, 51.88 );
		endoutlinepolygon( 0 );

		bgnoutlinepolygon( );
		vertex( 24.34, 43.97 );
		vertex( 43.32, 53.46 );
		vertex( 46.48, 51.88 );
		vertex( 27.5, 42.38 );
		endoutlinepolygon( 0 );

		bgnpolygon();
		vertex( 33.83, 45.55 );
		vertex( 30.66, 47.13 );
		vertex( 36.99, 50.29 );
		vertex( 40.16, 48.71 );
		endpolygon();

		// The four stripes again share one color call, with the same 3.16 height and the same gap
		// between y 16.28 and 30.52.
		color(-204);
		bgnpolygon();
		vertex( 32.25, 16.28 );
		vertex( 32.25, 13.12 );
		vertex( 41.74, 17.86 );
		vertex( 41.74, 21.03 );
		endpolygon();

		bgnpolygon();
		vertex( 32.25, 9.95 );
		vertex( 32.25, 6.79 );
		vertex( 41.74, 11.53 );
		vertex( 41.74, 14.7 );
		endpolygon();

		bgnpolygon();
		vertex( 32.25, 33.68 );
		vertex( 32.25, 30.52 );
		vertex( 41.74, 35.26 );
		vertex( 41.74, 38.43 );
		endpolygon();

		bgnpolygon();
		vertex( 32.25, 40.01 );
		vertex( 32.25, 36.85 );
		vertex( 41.74, 41.59 );
		vertex( 41.74, 44.76 );
		endpolygon();

		// As in the upper-right copy, the band and its tab share -212 and the tab follows the band
		// straight away; drawError moves the tab to its very end.
		color(-212);
		bgnoutlinepolygon();
		vertex( 29.08, 24.19 );
		vertex( 46.48, 32.89 );
		vertex( 46.48, 28.15 );
		vertex( 29.08, 19.44 );
		endoutlinepolygon( 0 );

		bgnoutlinepolygon( );
		vertex( 25.92, 25.77 );
		vertex( 25.92, 21.03 );
		vertex( 29.08, 19.44 );
		vertex( 29.08, 24.19 );
		endoutlinepolygon( 0 );

		color(-204);
		bgnpolygon();
		vertex( 27.5, 31.31 );
		vertex( 27.5, 42.38 );
		vertex( 24.34, 43.97 );
		vertex( 14.84, 29.73 );
		endpolygon();

		bgnpolygon();
		vertex( 27.5, 1.25 );
		vertex( 27.5, 12.32 );
		vertex( 14.84, 29.73 );
		vertex( 24.34, 2.83 );
		endpolygon();

		// Closed outline of the left-hand shapes, 50 left of and 25 below its upper-right
		// counterpart.
		color(0);
		bgnclosedline();
		vertex( 27.5, 1.25 );
		vertex( 27.5, 12.32 );
		vertex( 29.08, 19.44 );
		vertex( 29.08, 24.19 );
		vertex( 27.5, 31.31 );
		vertex( 27.5, 42.38 );
		vertex( 24.34, 43.97 );
		vertex( 14.84, 29.73 );
		vertex( 24.34, 2.83 );
		endclosedline();

		color(-204);
		bgnoutlinepolygon();
		vertex( 37.21, 29.83 );
		vertex( 34.05, 26.67 );
		vertex( 34.05, 21.92 );
		vertex( 37.21, 21.92 );
		vertex( 40.38, 25.09 );
		vertex( 40.38, 29.83 );
		endoutlinepolygon( 0 );

		color(-102);
		bgnpolygon();
		vertex( 35.74, 27.52 );
		vertex( 38.9, 29.1 );
		vertex( 38.9, 24.35 );
		vertex( 35.74, 22.77 );
		endpolygon();

		// Triangle and five-point outline under the top face finish the figure, as in the
		// upper-right copy.
		color(-253);
		bgnpolygon();
		vertex( 40.16, 48.71 );
		vertex( 33.83, 45.55 );
		vertex( 36.99, 40.8 );
		endpolygon();

		color(0);
		bgnclosedline();
		vertex( 30.66, 47.13 );
		vertex( 33.83, 45.55 );
		vertex( 36.99, 40.8 );
		vertex( 40.16, 48.71 );
		vertex( 36.99, 50.29 );
		endclosedline();
	}

	// Icon for a cluster in error.
	protected void drawError()
	{
		// The upper-right figure here has its own geometry, reaching x 97.02, with no panel or
		// stripes: a face in -16 crossed by five lines.
		color(-16);
		bgnoutlinepolygon();
		vertex( 97.02, 37.6 );
		vertex( 97.02, 77.15 );
		vertex( 79.62, 68.45 );
		vertex( 79.62, 28.9 );
		endoutlinepolygon( 0 );

		// Five parallel lines in color 0, each dropping 8.7 over 17.4, the usual half slope. Their
		// right ends sit at y 43.08, 49.41, 55.74, 62.07 and 68.3, about 6.33 apart, and the
		// topmost is drawn first.
		color(0);
		bgnline();
		vertex( 97.02, 68.3 );
		vertex( 79.62, 59.6 );
		endline();

		bgnline();
		vertex( 97.02, 43.08 );
		vertex( 79.62, 34.38 );
		endline();

		bgnline();
		vertex( 97.02, 49.41 );
		vertex( 79.62, 40.71 );
		endline();

		bgnline();
		vertex( 97.02, 55.74 );
		vertex( 79.62, 47.04 );
		endline();

		bgnline();
		vertex( 97.02, 62.07 );
		vertex( 79.62, 53.37 );
		endline();

		// Narrow face from x 54.3 to 62.21. The outline polygon after it has no color call and
		// keeps -17.
		color(-17);
		bgnpolygon();
		vertex( 62.21, 36.01 );
		vertex( 62.21, 77.15 );
		vertex( 54.3, 81.1 );
		vertex( 54.3, 39.97 );
		endpolygon();

		bgnoutlinepolygon();
		vertex( 82.66, 69.89 );
		vertex( 82.66, 68.31 );
		vertex( 87.41, 67.52 );
		vertex( 90.57, 69.1 );
		vertex( 93.73, 73.84 );
		vertex( 93.73, 75.43 );
		endoutlinepolygon( 0 );

		// Face between x 62.21 and 76.45, back in -16.
		color(-16);
		bgnoutlinepolygon();
		vertex( 76.45, 28.9 );
		vertex( 76.45, 70.03 );
		vertex( 62.21, 77.15 );
		vertex( 62.21, 36.01 );
		endoutlinepolygon( 0 );

		color(0);
		bgnoutlinepolygon();
		vertex( 87.53, 72.4 );
		vertex( 89.9, 73.59 );
		vertex( 89.9, 72.01 );
		vertex( 87.53, 70.82 );
		endoutlinepolygon( 0 );

		// -17 carries over to this strip and to the four polygons after it, which fill the region
		// up to a curved edge. Points such as (84.96, 47.29) and (84.96, 53.62) make that edge
		// bulge out toward x 85 at mid height.
		color(-17);
		bgnoutlinepolygon();
		vertex( 76.45, 70.03 );
		vertex( 79.62, 68.45 );
		vertex( 79.62, 27.31 );
		vertex( 76.45, 28.9 );
		endoutlinepolygon( 0 );

		bgnpolygon();
		vertex( 82.66, 68.31 );
		vertex( 82.67, 70.08 );
		vertex( 79.51, 68.5 );
		endpolygon();

		bgnpolygon();
		vertex( 83.0, 34.17 );
		vertex( 83.84, 38.13 );
		vertex( 84.2, 41.25 );
		vertex( 84.78, 45.03 );
		vertex( 84.96, 47.29 );
		vertex( 84.96, 53.62 );
		vertex( 84.66, 57.97 );
		vertex( 84.16, 61.01 );
		vertex( 83.35, 65.15 );
		vertex( 82.66, 68.31 );
		vertex( 79.51, 68.5 );
		vertex( 79.51, 27.36 );
		endpolygon();

		// Small polygons fill the corners at each end of the curve, at (82.78, 28.9) and (93.72,
		// 72.08).
		bgnpolygon();
		vertex( 82.78, 28.9 );
		vertex( 83.11, 34.12 );
		vertex( 79.62, 27.31 );
		endpolygon();

		bgnpolygon();
		vertex( 93.72, 72.08 );
		vertex( 93.73, 75.43 );
		vertex( 97.02, 77.15 );
		endpolygon();

		// This ten-point polygon and the small ones around it share points such as (92.53, 43.29),
		// (93.72, 72.08) and (97.02, 77.15) with the closed line that follows, which outlines them
		// in color 0. A point edited in one has to be edited in the other.
		bgnpolygon();
		vertex( 92.53, 43.29 );
		vertex( 91.68, 47.12 );
		vertex( 91.3, 50.37 );
		vertex( 91.3, 56.7 );
		vertex( 91.82, 61.71 );
		vertex( 92.8, 65.75 );
		vertex( 93.38, 69.09 );
		vertex( 93.72, 72.08 );
		vertex( 97.02, 77.15 );
		vertex( 97.02, 36.01 );
		endpolygon();

		bgnpolygon();
		vertex( 93.73, 34.29 );
		vertex( 93.0, 39.79 );
		vertex( 92.53, 43.29 );
		vertex( 97.02, 36.01 );
		endpolygon();

		color(0);
		bgnclosedline();
		vertex( 93.73, 34.29 );
		vertex( 93.0, 39.79 );
		vertex( 92.53, 43.29 );
		vertex( 91.68, 47.12 );
		vertex( 91.3, 50.37 );
		vertex( 91.3, 56.7 );
		vertex( 91.82, 61.71 );
		vertex( 92.8, 65.75 );
		vertex( 93.38, 69.09 );
		vertex( 93.72, 72.08 );
		vertex( 93.73, 75.43 );
		vertex( 97.02, 77.15 );
		vertex( 97.02, 36.01 );
		endclosedline();

		// Small quad in -147 on the curved fill, from x 80.59 to 83.75.
		color(-147);
		bgnpolygon();
		vertex( 80.59, 48.92 );
		vertex( 83.75, 50.5 );
		vertex( 83.75, 48.12 );
		vertex( 80.59, 46.55 );
		endpolygon();

		// Line in -153 along x 62.21 from y 36.01 to 77.15, the edge between the narrow face and
		// the face beside it.
		color(-153);
		bgnline();
		vertex( 62.21, 77.15 );
		vertex( 62.21, 36.01 );
		endline();

		// Five-point top face in iconcolor. Its point (62.21, 77.15) is the upper end of the -153
		// line.
		color(iconcolor);
		bgnoutlinepolygon();
		vertex( 71.71, 89.8 );
		vertex( 54.3, 81.1 );
		vertex( 62.21, 77.15 );
		vertex( 79.62, 68.45 );
		vertex( 97.02, 77.15 );
		endoutlinepolygon( 0 );

		color(0);
		// Open line rather than closed: it runs along three sides of the narrow face from (62.21,
		// 77.15) to (62.21, 36.01), which leaves the fourth side to the -153 line.
		bgnline();
		vertex( 62.21, 77.15 );
		vertex( 54.3, 81.1 );
		vertex( 54.3, 39.97 );
		vertex( 62.21, 36.01 );
		endline();

		color(iconcolor);
		bgnpolygon();
		vertex( 78.03, 69.24 );
		vertex( 79.62, 68.45 );
		vertex( 79.62, 27.31 );
		vertex( 78.03, 28.1 );
		endpolygon();

		color(0);
		// Open line along the curve and its ends. Its points lie about 0.11 to the right of and
		// 0.05 below the fill polygon's, for example (83.95, 38.08) against (83.84, 38.13), so the
		// line runs just beside the fill edge.
		bgnline();
		vertex( 76.45, 28.9 );
		vertex( 79.62, 27.31 );
		vertex( 82.78, 28.9 );
		vertex( 83.11, 34.12 );
		vertex( 83.95, 38.08 );
		vertex( 84.31, 41.2 );
		vertex( 84.89, 44.98 );
		vertex( 85.07, 47.24 );
		vertex( 85.07, 53.57 );
		vertex( 84.77, 57.92 );
		vertex( 84.27, 60.96 );
		vertex( 83.46, 65.1 );
		vertex( 82.77, 68.26 );
		vertex( 82.78, 70.03 );
		vertex( 79.62, 68.45 );
		vertex( 76.45, 70.03 );
		endline();


		// Middle box with drawActive's points. Both faces take -145, the second without a color
		// call, and -17 and -16 take the place of the band and strip colors used there.
		color(-145);
		bgnoutlinepolygon();
		vertex( 60.0, 10.0 );
		vertex( 60.0, 43.22 );
		vertex( 39.43, 53.51 );
		vertex( 39.43, 20.28 );
		endoutlinepolygon( 0 );

		bgnoutlinepolygon();
		vertex( 72.65, 16.33 );
		vertex( 72.65, 49.55 );
		vertex( 60.0, 43.22 );
		vertex( 60.0, 10.0 );
		endoutlinepolygon( 0 );

		color(-34);
		bgnoutlinepolygon();
		vertex( 66.33, 22.7 );
		vertex( 67.34, 22.64 );
		vertex( 67.84, 22.03 );
		vertex( 67.84, 21.01 );
		vertex( 67.34, 20.11 );
		vertex( 66.33, 19.49 );
		vertex( 65.32, 19.55 );
		vertex( 64.81, 20.17 );
		vertex( 64.81, 21.18 );
		vertex( 65.32, 22.07 );
		endoutlinepolygon( 0 );

		color(-17);
		bgnoutlinepolygon();
		vertex( 60.0, 43.22 );
		vertex( 72.65, 49.55 );
		vertex( 72.65, 40.06 );
		vertex( 60.0, 33.73 );
		endoutlinepolygon( 0 );

		color(iconcolor);
		bgnoutlinepolygon();
		vertex( 52.09, 59.84 );
		vertex( 39.43, 53.51 );
		vertex( 60.0, 43.22 );
		vertex( 72.65, 49.55 );
		endoutlinepolygon( 0 );

		color(-34);
		bgnpolygon();
		vertex( 61.58, 37.69 );
		vertex( 63.16, 38.48 );
		vertex( 63.16, 36.9 );
		vertex( 61.58, 36.1 );
		endpolygon();

		color(-51);
		bgnpolygon();
		vertex( 69.49, 41.64 );
		vertex( 71.07, 42.43 );
		vertex( 71.07, 40.85 );
		vertex( 69.49, 40.06 );
		endpolygon();

		color(-17);
		bgnoutlinepolygon();
		vertex( 60.0, 33.73 );
		vertex( 72.65, 40.06 );
		vertex( 72.65, 33.73 );
		vertex( 60.0, 27.4 );
		endoutlinepolygon( 0 );

		color(-16);
		bgnpolygon();
		vertex( 61.58, 30.57 );
		vertex( 71.07, 35.31 );
		vertex( 71.07, 36.9 );
		vertex( 61.58, 32.15 );
		endpolygon();

		bgnoutlinepolygon();
		vertex( 61.58, 38.48 );
		vertex( 71.07, 43.22 );
		vertex( 71.07, 46.39 );
		vertex( 61.58, 41.64 );
		endoutlinepolygon( 0 );


		// Lower-left figure with drawActive's points and order. The colors differ, and the small
		// tab at x 25.92 is moved to the end.
		color(-145);
		bgnoutlinepolygon();
		vertex( 27.5, 1.25 );
		vertex( 27.5, 42.38 );
		vertex( 10.1, 51.08 );
		vertex( 10.1, 9.95 );
		endoutlinepolygon( 0 );

		color(-17);
		bgnpolygon();
		vertex( 27.5, 12.32 );
		vertex( 29.08, 19.44 );
		vertex( 29.08, 24.19 );
		vertex( 27.5, 31.31 );
		vertex( 14.84, 29.73 );
		endpolygon();

		color(-16);
		bgnpolygon();
		vertex( 46.48, 10.74 );
		vertex( 46.48, 21.82 );
		vertex( 44.9, 27.35 );
		vertex( 29.08, 19.44 );
		vertex( 27.5, 12.32 );
		vertex( 27.5, 1.25 );
		endpolygon();

		bgnpolygon();
		vertex( 44.9, 32.1 );
		vertex( 46.48, 40.8 );
		vertex( 46.48, 51.88 );
		vertex( 27.5, 42.38 );
		vertex( 27.5, 31.31 );
		vertex( 29.08, 24.19 );
		endpolygon();

		color(0);
		bgnclosedline();
		vertex( 46.48, 10.74 );
		vertex( 46.48, 21.82 );
		vertex( 44.9, 27.35 );
		vertex( 44.9, 32.1 );
		vertex( 46.48, 40.8 );
		vertex( 46.48, 51.88 );
		vertex( 27.5, 42.38 );
		vertex( 27.5, 31.31 );
		vertex( 29.08, 24.19 );
		vertex( 29.08, 19.44 );
		vertex( 27.5, 12.32 );
		vertex( 27.5, 1.25 );
		endclosedline();

		color(iconcolor);
		bgnoutlinepolygon();
		vertex( 10.1, 9.95 );
		vertex( 10.1, 51.08 );
		vertex( 2.19, 55.04 );
		vertex( 2.19, 13.91 );
		endoutlinepolygon( 0 );

		// The panel uses -208 here; drawActive uses -64.
		color(-208);
		bgnpolygon();
		vertex( 41.74, 49.5 );
		vertex( 32.25, 44.76 );
		vertex( 32.25, 3.62 );
		vertex( 41.74, 8.37 );
		endpolygon();

		color(iconcolor);
		bgnoutlinepolygon();
		vertex( 21.17, 64.53 );
		vertex( 2.19, 55.04 );
		vertex( 27.5, 42.38 );
		vertex( 46.48, 51.88 );
		endoutlinepolygon( 0 );

		bgnoutlinepolygon();
		vertex( 24.34, 43.97 );
		vertex( 43.32, 53.46 );
		vertex( 46.48, 51.88 );
		vertex( 27.5, 42.38 );
		endoutlinepolygon( 0 );

		bgnpolygon();
		vertex( 33.83, 45.55 );
		vertex( 30.66, 47.13 );
		vertex( 36.99, 50.29 );
		vertex( 40.16, 48.71 );
		endpolygon();

		color(-17);
		bgnpolygon();
		vertex( 32.25, 16.28 );
		vertex( 32.25, 13.12 );
		vertex( 41.74, 17.86 );
		vertex( 41.74, 21.03 );
		endpolygon();

		bgnpolygon();
		vertex( 32.25, 9.95 );
		vertex( 32.25, 6.79 );
		vertex( 41.74, 11.53 );
		vertex( 41.74, 14.7 );
		endpolygon();

		bgnpolygon();
		vertex( 32.25, 33.68 );
		vertex( 32.25, 30.52 );
		vertex( 41.74, 35.26 );
		vertex( 41.74, 38.43 );
		endpolygon();

		bgnpolygon();
		vertex( 32.25, 40.01 );
		vertex( 32.25, 36.85 );
		vertex( 41.74, 41.59 );
		vertex( 41.74, 44.76 );
		endpolygon();

		// Band in -145. Unlike drawActive, the tab does not follow it here.
		color(-145);
		bgnoutlinepolygon();
		vertex( 29.08, 24.19 );
		vertex( 46.48, 32.89 );
		vertex( 46.48, 28.15 );
		vertex( 29.08, 19.44 );
		endoutlinepolygon( 0 );

		color(-17);
		bgnpolygon();
		vertex( 27.5, 31.31 );
		vertex( 27.5, 42.38 );
		vertex( 24.34, 43.97 );
		vertex( 14.84, 29.73 );
		endpolygon();

		bgnpolygon();
		vertex( 27.5, 1.25 );
		vertex( 27.5, 12.32 );
		vertex( 14.84, 29.73 );
		vertex( 24.34, 2.83 );
		endpolygon();

		color(0);
		bgnclosedline();
		vertex( 27.5, 1.25 );
		vertex( 27.5, 12.32 );
		vertex( 29.08, 19.44 );
		vertex( 29.08, 24.19 );
		vertex( 27.5, 31.31 );
		vertex( 27.5, 42.38 );
		vertex( 24.34, 43.97 );
		vertex( 14.84, 29.73 );
		vertex( 24.34, 2.83 );
		endclosedline();

		// Hexagon outline in -153, with the -102 quad inside it next.
		color(-153);
		bgnoutlinepolygon();
		vertex( 37.21, 29.83 );
		vertex( 34.05, 26.67 );
		vertex( 34.05, 21.92 );
		vertex( 37.21, 21.92 );
		vertex( 40.38, 25.09 );
		vertex( 40.38, 29.83 );
		endoutlinepolygon( 0 );

		color(-102);
		bgnpolygon();
		vertex( 35.74, 27.52 );
		vertex( 38.9, 29.1 );
		vertex( 38.9, 24.35 );
		vertex( 35.74, 22.77 );
		endpolygon();

		color(-17);
		bgnpolygon();
		vertex( 40.16, 48.71 );
		vertex( 33.83, 45.55 );
		vertex( 36.99, 40.8 );
		endpolygon();

		color(0);
		bgnclosedline();
		vertex( 30.66, 47.13 );
		vertex( 33.83, 45.55 );
		vertex( 36.99, 40.8 );
		vertex( 40.16, 48.71 );
		vertex( 36.99, 50.29 );
		endclosedline();

		// The tab comes after every other shape of this figure, including the closed outline whose
		// segment from (29.08, 19.44) to (29.08, 24.19) is also the tab's right edge.
		color(-145);
		bgnoutlinepolygon();
		vertex( 25.92, 25.77 );
		vertex( 25.92, 21.03 );
		vertex( 29.08, 19.44 );
		vertex( 29.08, 24.19 );
		endoutlinepolygon( 0 );
	}

	// Icon for any other cluster state.
	protected void drawOther()
	{
		// Same points and order as drawActive for all three parts. Every endoutlinepolygon here
		// takes -136 instead of 0, and the closed lines use -136 as well.
		color(-255);
		bgnoutlinepolygon();
		vertex( 77.5, 26.25 );
		vertex( 77.5, 67.38 );
		vertex( 60.1, 76.08 );
		vertex( 60.1, 34.95 );
		endoutlinepolygon( -136 );

		color(-248);
		bgnpolygon();
		vertex( 77.5, 37.32 );
		vertex( 79.08, 44.44 );
		vertex( 79.08, 49.19 );
		vertex( 77.5, 56.31 );
		vertex( 64.84, 54.73 );
		endpolygon();

		color(-136);
		bgnpolygon();
		vertex( 96.48, 35.74 );
		vertex( 96.48, 46.82 );
		vertex( 94.9, 52.35 );
		vertex( 79.08, 44.44 );
		vertex( 77.5, 37.32 );
		vertex( 77.5, 26.25 );
		endpolygon();

		bgnpolygon();
		vertex( 94.9, 57.1 );
		vertex( 96.48, 65.8 );
		vertex( 96.48, 76.88 );
		vertex( 77.5, 67.38 );
		vertex( 77.5, 56.31 );
		vertex( 79.08, 49.19 );
		endpolygon();

		// There is no color call before this closed line, so it is drawn in -136, the fill of the
		// two polygons it outlines, not in 0 as in drawActive.
		bgnclosedline();
		vertex( 96.48, 35.74 );
		vertex( 96.48, 46.82 );
		vertex( 94.9, 52.35 );
		vertex( 94.9, 57.1 );
		vertex( 96.48, 65.8 );
		vertex( 96.48, 76.88 );
		vertex( 77.5, 67.38 );
		vertex( 77.5, 56.31 );
		vertex( 79.08, 49.19 );
		vertex( 79.08, 44.44 );
		vertex( 77.5, 37.32 );
		vertex( 77.5, 26.25 );
		endclosedline();

		color(-247);
		bgnoutlinepolygon();
		vertex( 60.1, 34.95 );
		vertex( 60.1, 76.08 );
		vertex( 52.19, 80.04 );
		vertex( 52.19, 38.91 );
		endoutlinepolygon( -136 );

		color(-255);
		bgnpolygon();
		vertex( 91.74, 74.5 );
		vertex( 82.25, 69.76 );
		vertex( 82.25, 28.62 );
		vertex( 91.74, 33.37 );
		endpolygon();

		color(-247);
		bgnoutlinepolygon();
		vertex( 71.17, 89.53 );
		vertex( 52.19, 80.04 );
		vertex( 77.5, 67.38 );
		vertex( 96.48, 76.88 );
		endoutlinepolygon( -136 );

		// Only this strip uses iconcolor in this figure; the top face and the quad inside it take
		// -247.
		color(iconcolor);
		bgnoutlinepolygon( );
		vertex( 74.34, 68.97 );
		vertex( 93.32, 78.46 );
		vertex( 96.48, 76.88 );
		vertex( 77.5, 67.38 );
		endoutlinepolygon( -136 );

		color(-247);
		bgnpolygon();
		vertex( 83.83, 70.55 );
		vertex( 80.66, 72.13 );
		vertex( 86.99, 75.29 );
		vertex( 90.16, 73.71 );
		endpolygon();

		// The -248 set here serves eight shapes: the four stripes, the band, the tab and the two
		// shapes on the left, which drawActive splits between -204 and -212.
		color(-248);
		bgnpolygon();
		vertex( 82.25, 41.28 );
		vertex( 82.25, 38.12 );
		vertex( 91.74, 42.86 );
		vertex( 91.74, 46.03 );
		endpolygon();

		bgnpolygon();
		vertex( 82.25, 34.95 );
		vertex( 82.25, 31.79 );
		vertex( 91.74, 36.53 );
		vertex( 91.74, 39.7 );
		endpolygon();

		bgnpolygon();
		vertex( 82.25, 58.68 );
		vertex( 82.25, 55.52 );
		vertex( 91.74, 60.26 );
		vertex( 91.74, 63.43 );
		endpolygon();

		bgnpolygon();
		vertex( 82.25, 65.01 );
		vertex( 82.25, 61.85 );
		vertex( 91.74, 66.59 );
		vertex( 91.74, 69.76 );
		endpolygon();

		bgnoutlinepolygon();
		vertex( 79.08, 49.19 );
		vertex( 96.48, 57.89 );
		vertex( 96.48, 53.15 );
		vertex( 79.08, 44.44 );
		endoutlinepolygon( -136 );

		bgnoutlinepolygon( );
		vertex( 75.92, 50.77 );
		vertex( 75.92, 46.03 );
		vertex( 79.08, 44.44 );
		vertex( 79.08, 49.19 );
		endoutlinepolygon( -136 );

		bgnpolygon();
		vertex( 77.5, 56.31 );
		vertex( 77.5, 67.38 );
		vertex( 74.34, 68.97 );
		vertex( 64.84, 54.73 );
		endpolygon();

		bgnpolygon();
		vertex( 77.5, 26.25 );
		vertex( 77.5, 37.32 );
		vertex( 64.84, 54.73 );
		vertex( 74.34, 27.83 );
		endpolygon();

		// Closed outline in -136, the same value as the outlines above.
		color(-136);
		bgnclosedline();
		vertex( 77.5, 26.25 );
		vertex( 77.5, 37.32 );
		vertex( 79.08, 44.44 );
		vertex( 79.08, 49.19 );
		vertex( 77.5, 56.31 );
		vertex( 77.5, 67.38 );
		vertex( 74.34, 68.97 );
		vertex( 64.84, 54.73 );
		vertex( 74.34, 27.83 );
		endclosedline();

		color(-255);
		bgnoutlinepolygon();
		vertex( 87.21, 54.83 );
		vertex( 84.05, 51.67 );
		vertex( 84.05, 46.92 );
		vertex( 87.21, 46.92 );
		vertex( 90.38, 50.09 );
		vertex( 90.38, 54.83 );
		endoutlinepolygon( -136 );

		color(-119);
		bgnpolygon();
		vertex( 85.74, 52.52 );
		vertex( 88.9, 54.1 );
		vertex( 88.9, 49.35 );
		vertex( 85.74, 47.77 );
		endpolygon();

		color(-247);
		bgnpolygon();
		vertex( 90.16, 73.71 );
		vertex( 83.83, 70.55 );
		vertex( 86.99, 65.8 );
		endpolygon();

		color(-136);
		bgnclosedline();
		vertex( 80.66, 72.13 );
		vertex( 83.83, 70.55 );
		vertex( 86.99, 65.8 );
		vertex( 90.16, 73.71 );
		vertex( 86.99, 75.29 );
		endclosedline();

		// One -255 call serves four outline polygons: the left face, the right face, the ring and
		// the upper band.
		color(-255);
		bgnoutlinepolygon();
		vertex( 60.0, 10.0 );
		vertex( 60.0, 43.22 );
		vertex( 39.43, 53.51 );
		vertex( 39.43, 20.28 );
		endoutlinepolygon( -136 );

		bgnoutlinepolygon();
		vertex( 72.65, 16.33 );
		vertex( 72.65, 49.55 );
		vertex( 60.0, 43.22 );
		vertex( 60.0, 10.0 );
		endoutlinepolygon( -136 );

		bgnoutlinepolygon();
		vertex( 66.33, 22.7 );
		vertex( 67.34, 22.64 );
		vertex( 67.84, 22.03 );
		vertex( 67.84, 21.01 );
		vertex( 67.34, 20.11 );
		vertex( 66.33, 19.49 );
		vertex( 65.32, 19.55 );
		vertex( 64.81, 20.17 );
		vertex( 64.81, 21.18 );
		vertex( 65.32, 22.07 );
		endoutlinepolygon( -136 );

		bgnoutlinepolygon();
		vertex( 60.0, 43.22 );
		vertex( 72.65, 49.55 );
		vertex( 72.65, 40.06 );
		vertex( 60.0, 33.73 );
		endoutlinepolygon( -136 );

		color(-247);
		bgnoutlinepolygon();
		vertex( 52.09, 59.84 );
		vertex( 39.43, 53.51 );
		vertex( 60.0, 43.22 );
		vertex( 72.65, 49.55 );
		endoutlinepolygon( -136 );

		// Both small squares use -136 here; drawActive gives them two different colors.
		color(-136);
		bgnpolygon();
		vertex( 61.58, 37.69 );
		vertex( 63.16, 38.48 );
		vertex( 63.16, 36.9 );
		vertex( 61.58, 36.1 );
		endpolygon();

		bgnpolygon();
		vertex( 69.49, 41.64 );
		vertex( 71.07, 42.43 );
		vertex( 71.07, 40.85 );
		vertex( 69.49, 40.06 );
		endpolygon();

		color(-255);
		bgnoutlinepolygon();
		vertex( 60.0, 33.73 );
		vertex( 72.65, 40.06 );
		vertex( 72.65, 33.73 );
		vertex( 60.0, 27.4 );
		endoutlinepolygon( -136 );

		color(-136);
		bgnpolygon();
		vertex( 61.58, 30.57 );
		vertex( 71.07, 35.31 );
		vertex( 71.07, 36.9 );
		vertex( 61.58, 32.15 );
		endpolygon();

		// The -255 set for this strip also serves the lower-left figure's first face that follows,
		// which has no color call of its own.
		color(-255);
		bgnoutlinepolygon();
		vertex( 61.58, 38.48 );
		vertex( 71.07, 43.22 );
		vertex( 71.07, 46.39 );
		vertex( 61.58, 41.64 );
		endoutlinepolygon( -136 );


		bgnoutlinepolygon();
		vertex( 27.5, 1.25 );
		vertex( 27.5, 42.38 );
		vertex( 10.1, 51.08 );
		vertex( 10.1, 9.95 );
		endoutlinepolygon( -136 );

		color(-248);
		bgnpolygon();
		vertex( 27.5, 12.32 );
		vertex( 29.08, 19.44 );
		vertex( 29.08, 24.19 );
		vertex( 27.5, 31.31 );
		vertex( 14.84, 29.73 );
		endpolygon();

		color(-136);
		bgnpolygon();
		vertex( 46.48, 10.74 );
		vertex( 46.48, 21.82 );
		vertex( 44.9, 27.35 );
		vertex( 29.08, 19.44 );
		vertex( 27.5, 12.32 );
		vertex( 27.5, 1.25 );
		endpolygon();

		bgnpolygon();
		vertex( 44.9, 32.1 );
		vertex( 46.48, 40.8 );
		vertex( 46.48, 51.88 );
		vertex( 27.5, 42.38 );
		vertex( 27.5, 31.31 );
		vertex( 29.08, 24.19 );
		endpolygon();

		// No color call: this closed line keeps the -136 of the two polygons it outlines.
		bgnclosedline();
		vertex( 46.48, 10.74 );
		vertex( 46.48, 21.82 );
		vertex( 44.9, 27.35 );
		vertex( 44.9, 32.1 );
		vertex( 46.48, 40.8 );
		vertex( 46.48, 51.88 );
		vertex( 27.5, 42.38 );
		vertex( 27.5, 31.31 );
		vertex( 29.08, 24.19 );
		vertex( 29.08, 19.44 );
		vertex( 27.5, 12.32 );
		vertex( 27.5, 1.25 );
		endclosedline();

		color(-247);
		bgnoutlinepolygon();
		vertex( 10.1, 9.95 );
		vertex( 10.1, 51.08 );
		vertex( 2.19, 55.04 );
		vertex( 2.19, 13.91 );
		endoutlinepolygon( -136 );

		color(-255);
		bgnpolygon();
		vertex( 41.74, 49.5 );
		vertex( 32.25, 44.76 );
		vertex( 32.25, 3.62 );
		vertex( 41.74, 8.37 );
		endpolygon();

		color(-247);
		bgnoutlinepolygon();
		vertex( 21.17, 64.53 );
		vertex( 2.19, 55.04 );
		vertex( 27.5, 42.38 );
		vertex( 46.48, 51.88 );
		endoutlinepolygon( -136 );

		// As in the upper-right figure, only this strip uses iconcolor; the top face and its inner
		// quad take -247.
		color(iconcolor);
		bgnoutlinepolygon( );
		vertex( 24.34, 43.97 );
		vertex( 43.32, 53.46 );
		vertex( 46.48, 51.88 );
		vertex( 27.5, 42.38 );
		endoutlinepolygon( -136 );

		color(-247);
		bgnpolygon();
		vertex( 33.83, 45.55 );
		vertex( 30.66, 47.13 );
		vertex( 36.99, 50.29 );
		vertex( 40.16, 48.71 );
		endpolygon();

		// -248 again serves eight shapes: the stripes, band, tab and the two shapes on the left.
		color(-248);
		bgnpolygon();
		vertex( 32.25, 16.28 );
		vertex( 32.25, 13.12 );
		vertex( 41.74, 17.86 );
		vertex( 41.74, 21.03 );
		endpolygon();

		bgnpolygon();
		vertex( 32.25, 9.95 );
		vertex( 32.25, 6.79 );
		vertex( 41.74, 11.53 );
		vertex( 41.74, 14.7 );
		endpolygon();

		bgnpolygon();
		vertex( 32.25, 33.68 );
		vertex( 32.25, 30.52 );
		vertex( 41.74, 35.26 );
		vertex( 41.74, 38.43 );
		endpolygon();

		bgnpolygon();
		vertex( 32.25, 40.01 );
		vertex( 32.25, 36.85 );
		vertex( 41.74, 41.59 );
		vertex( 41.74, 44.76 );
		endpolygon();

		bgnoutlinepolygon();
		vertex( 29.08, 24.19 );
		vertex( 46.48, 32.89 );
		vertex( 46.48, 28.15 );
		vertex( 29.08, 19.44 );
		endoutlinepolygon( -136 );

		bgnoutlinepolygon( );
		vertex( 25.92, 25.77 );
		vertex( 25.92, 21.03 );
		vertex( 29.08, 19.44 );
		vertex( 29.08, 24.19 );
		endoutlinepolygon( -136 );

		bgnpolygon();
		vertex( 27.5, 31.31 );
		vertex( 27.5, 42.38 );
		vertex( 24.34, 43.97 );
		vertex( 14.84, 29.73 );
		endpolygon();

		bgnpolygon();
		vertex( 27.5, 1.25 );
		vertex( 27.5, 12.32 );
		vertex( 14.84, 29.73 );
		vertex( 24.34, 2.83 );
		endpolygon();

		color(-136);
		bgnclosedline();
		vertex( 27.5, 1.25 );
		vertex( 27.5, 12.32 );
		vertex( 29.08, 19.44 );
		vertex( 29.08, 24.19 );
		vertex( 27.5, 31.31 );
		vertex( 27.5, 42.38 );
		vertex( 24.34, 43.97 );
		vertex( 14.84, 29.73 );
		vertex( 24.34, 2.83 );
		endclosedline();

		// Hexagon in -255 with the -119 quad inside it, then the triangle and its outline, which
		// finish the drawing.
		color(-255);
		bgnoutlinepolygon();
		vertex( 37.21, 29.83 );
		vertex( 34.05, 26.67 );
		vertex( 34.05, 21.92 );
		vertex( 37.21, 21.92 );
		vertex( 40.38, 25.09 );
		vertex( 40.38, 29.83 );
		endoutlinepolygon( -136 );

		color(-119);
		bgnpolygon();
		vertex( 35.74, 27.52 );
		vertex( 38.9, 29.1 );
		vertex( 38.9, 24.35 );
		vertex( 35.74, 22.77 );
		endpolygon();

		color(-247);
		bgnpolygon();
		vertex( 40.16, 48.71 );
		vertex( 33.83, 45.55 );
		vertex( 36.99, 40.8 );
		endpolygon();

		color(-136);
		bgnclosedline();
		vertex( 30.66, 47.13 );
		vertex( 33.83, 45.55 );
		vertex( 36.99, 40.8 );
		vertex( 40.16, 48.71 );
		vertex( 36.99, 50.29 );
		endclosedline();
	}
}
