/*
 * Draws a status icon in one of three looks, chosen on every draw() call from the CAM_STATUS_HA
 * attribute: ACTIVE selects drawActive, ERROR selects drawError, and any other value selects drawOther. Each
 * of these methods is a fixed list of calls to drawing primitives inherited from FtrIcon. color()
 * sets the current color, then a bgn… call, a run of vertex(x, y) points and the matching end…
 * call make one shape. The only state carried between calls is the current color, so each shape
 * takes whichever color was set last, and the call order decides which shapes lie over which. All
 * three looks share one layout on a roughly 0–100 grid: a tall figure on the right, a copy of it
 * shifted left and down, and a smaller box between them, though drawError gives the right figure
 * its own outline.
 */
package com.dravotec.clmgr.ftr;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.sysadm.ui.FtrIcon;

public class HACluster extends FtrIcon implements ClusterConstants {

	/**
	 * Nothing is cached, so a change in the attribute shows up the next time this runs.
	 */
	protected void draw(){

		// The match is exact and case sensitive, so "active" or " ACTIVE" fails both tests and
		// selects drawOther. The attribute is looked up a second time for the ERROR test rather than
		// held in a local.
		if(get("CAM_STATUS_HA").stringValue().equals("ACTIVE")){
			drawActive();
		}
		else if(get("CAM_STATUS_HA").stringValue().equals("ERROR")){
			drawError();
		}
		else{
			// Every status string other than the two above lands here.
			drawOther();
		}
	}

	/**
	 * Draws the right figure first, then the middle box, then the left figure. The left figure
	 * repeats the right one's calls with every point moved by (-50, -25): (77.5, 26.25) becomes
	 * (27.5, 1.25) and (96.48, 35.74) becomes (46.48, 10.74). A change to one figure therefore
	 * needs the same change, shifted, in the other, and in drawOther as well.
	 */
	protected void drawActive (){

		// WHITE
		color(-252);

		// Filled face with an edge. The 0 passed to endoutlinepolygon is the same value this
		// method gives color() before its black lines.
		bgnoutlinepolygon();
		vertex(77.5, 26.25);
		vertex(77.5, 67.38);
		vertex(60.1, 76.08);
		vertex(60.1, 34.95);
		endoutlinepolygon(0);

		// GREEN/GRAY
		color(-204);

		// Five-point piece on the face's right edge. The two large polygons below meet it along
		// (77.5, 37.32)-(79.08, 44.44) and (79.08, 49.19)-(77.5, 56.31).
		bgnpolygon();
		vertex(77.5, 37.32);
		vertex(79.08, 44.44);
		vertex(79.08, 49.19);
		vertex(77.5, 56.31);
		vertex(64.84, 54.73);
		endpolygon();

		color(-192);

		// No color() call comes between this polygon and the next, so both take -192.
		bgnpolygon();
		vertex(96.48, 35.74);
		vertex(96.48, 46.82);
		vertex(94.90, 52.35);
		vertex(79.08, 44.44);
		vertex(77.5, 37.32);
		vertex(77.5, 26.25);
		endpolygon();

		bgnpolygon();
		vertex(94.90, 57.1);
		vertex(96.48, 65.8);
		vertex(96.48, 76.88);
		vertex(77.5, 67.38);
		vertex(77.5, 56.31);
		vertex(79.08, 49.19);
		endpolygon();

		// BLACK
		color(0);

		// Outlines the two polygons above, plus the band left open between them, as one
		// twelve-point shape. The line runs (94.90, 52.35) to (94.90, 57.1) on the right and
		// (79.08, 49.19) to (79.08, 44.44) on the left. That band is filled later by the Right Top
		// strip.
		bgnclosedline();
		vertex(96.48, 35.74);
		vertex(96.48, 46.82);
		vertex(94.90, 52.35);
		vertex(94.90, 57.1);
		vertex(96.48, 65.8);
		vertex(96.48, 76.88);
		vertex(77.5, 67.38);
		vertex(77.5, 56.31);
		vertex(79.08, 49.19);
		vertex(79.08, 44.44);
		vertex(77.5, 37.32);
		vertex(77.5, 26.25);
		endclosedline();

		// GREENISH-WHITE
		color(iconcolor);

		bgnoutlinepolygon();
		vertex(60.1, 34.95);
		vertex(60.1, 76.08);
		vertex(52.19, 80.04);
		vertex(52.19, 38.91);
		endoutlinepolygon(0);

		// LIGHT GREEN
		color(-64);

		// Slab 9.49 wide whose top and bottom edges rise 4.74 across it. That is the half slope
		// used for every receding edge here: for example, (52.19, 80.04) to (71.17, 89.53) rises
		// 9.49 over 18.98.
		bgnpolygon();
		vertex(91.74, 74.5);
		vertex(82.25, 69.76);
		vertex(82.25, 28.62);
		vertex(91.74, 33.37);
		endpolygon();

		// GREEN/WHITE
		color(iconcolor);

		// Top
		bgnoutlinepolygon();
		vertex(71.17, 89.53);
		vertex(52.19, 80.04);
		vertex(77.5, 67.38);
		vertex(96.48, 76.88);
		endoutlinepolygon(0);

		// Right
		bgnoutlinepolygon();
		vertex(74.34, 68.97);
		vertex(93.32, 78.46);
		vertex(96.48, 76.88);
		vertex(77.5, 67.38);
		endoutlinepolygon(0);

		// GREEN inner parallelogram
		bgnpolygon();
		// Still in iconcolor, set before the top face, since no color() call comes between.
		vertex(83.83, 70.55);
		vertex(80.66, 72.13);
		vertex(86.99, 75.29);
		vertex(90.16, 73.71);
		endpolygon();

		// LIGHT GREEN
		color(-204);

		// Four bars, each 3.16 tall at its left end, laid over the slab filled above. Two sit near
		// its low end (from y 31.79) and two near its high end (from y 55.52).
		bgnpolygon();
		vertex(82.25, 41.28);
		vertex(82.25, 38.12);
		vertex(91.74, 42.86);
		vertex(91.74, 46.03);
		endpolygon();

		bgnpolygon();
		vertex(82.25, 34.95);
		vertex(82.25, 31.79);
		vertex(91.74, 36.53);
		vertex(91.74, 39.70);
		endpolygon();

		bgnpolygon();
		vertex(82.25, 58.68);
		vertex(82.25, 55.52);
		vertex(91.74, 60.26);
		vertex(91.74, 63.43);
		endpolygon();

		bgnpolygon();
		vertex(82.25, 65.01);
		vertex(82.25, 61.85);
		vertex(91.74, 66.59);
		vertex(91.74, 69.76);
		endpolygon();

		// GREEN
		color(-212);

		// Right Top
		bgnoutlinepolygon();
		// Fills the band between the two large side polygons. At x 79.08 it spans y 44.44 to
		// 49.19, and at x 96.48 it has risen to 53.15–57.89.
		vertex(79.08, 49.19);
		vertex(96.48, 57.89);
		vertex(96.48, 53.15);
		vertex(79.08, 44.44);
		endoutlinepolygon(0);

		// Right Botton
		bgnoutlinepolygon();
		vertex(75.92, 50.77);
		vertex(75.92, 46.03);
		vertex(79.08, 44.44);
		vertex(79.08, 49.19);
		endoutlinepolygon(0);

		// GREEN/WHITE
		color(-204);

		// Together with the five-point piece drawn earlier, these two polygons make up the area
		// outlined by the closed line that follows.
		bgnpolygon();
		vertex(77.5, 56.31);
		vertex(77.5, 67.38);
		vertex(74.34, 68.97);
		vertex(64.84, 54.73);
		endpolygon();

		bgnpolygon();
		vertex(77.5, 26.25);
		vertex(77.5, 37.32);
		vertex(64.84, 54.73);
		vertex(74.34, 27.83);
		endpolygon();

		// BLACK
		color(0);

		// Nine-point boundary of the five-point piece and the two polygons above. It reuses their
		// corners exactly, so the line sits on their edges.
		bgnclosedline();
		vertex(77.5, 26.25);
		vertex(77.5, 37.32);
		vertex(79.08, 44.44);
		vertex(79.08, 49.19);
		vertex(77.5, 56.31);
		vertex(77.5, 67.38);
		vertex(74.34, 68.97);
		vertex(64.84, 54.73);
		vertex(74.34, 27.83);
		endclosedline();

		color(-204);

		// Six-point outline around the inner face filled next. The inner face's corners lie inside
		// it: (85.74, 47.77) against the hexagon's (84.05, 46.92).
		bgnoutlinepolygon();
		vertex(87.21, 54.83);
		vertex(84.05, 51.67);
		vertex(84.05, 46.92);
		vertex(87.21, 46.92);
		vertex(90.38, 50.09);
		vertex(90.38, 54.83);
		endoutlinepolygon(0);

		color(-102);

		bgnpolygon();
		vertex(85.74, 52.52);
		vertex(88.90, 54.10);
		vertex(88.90, 49.35);
		vertex(85.74, 47.77);
		endpolygon();

		color(-253);

		// Triangle hanging below the inner parallelogram. Its top edge is that parallelogram's
		// edge from (83.83, 70.55) to (90.16, 73.71).
		bgnpolygon();
		vertex(90.16, 73.71);
		vertex(83.83, 70.55);
		vertex(86.99, 65.80);
		endpolygon();

		color(0);

		// Outlines the parallelogram and the triangle as one five-point shape, leaving out the
		// edge they share.
		bgnclosedline();
		vertex(80.66, 72.13);
		vertex(83.83, 70.55);
		vertex(86.99, 65.80);
		vertex(90.16, 73.71);
		vertex(86.99, 75.29);
		endclosedline();

		// SMALL CUBES
		// BLUE/WHITE
		color(-211);
		// Middle box, spanning x 39.43 to 72.65. drawError and drawOther draw it with the same
		// points.
		bgnoutlinepolygon();
		vertex(60, 10);
		vertex(60, 43.22);
		vertex(39.43, 53.51);
		vertex(39.43, 20.28);
		endoutlinepolygon(0);

		// BLUE
		color(-184);
		bgnoutlinepolygon();
		vertex(72.65, 16.33);
		vertex(72.65, 49.55);
		vertex(60, 43.22);
		vertex(60, 10);
		endoutlinepolygon(0);

		// LIGHT BLUE
		color(-34);
		// Ten-point polygon approximating a small round spot about 3 units across, centred near
		// (66.3, 21.1).
		bgnoutlinepolygon();
		vertex(66.33, 22.7);
		vertex(67.34, 22.64);
		vertex(67.84, 22.03);
		vertex(67.84, 21.01);
		vertex(67.34, 20.11);
		vertex(66.33, 19.49);
		vertex(65.32, 19.55);
		vertex(64.81, 20.17);
		vertex(64.81, 21.18);
		vertex(65.32, 22.07);
		endoutlinepolygon(0);

		// BLUE/WHITE
		color(-251);
		bgnoutlinepolygon();
		vertex(60, 43.22);
		vertex(72.65, 49.55);
		vertex(72.65, 40.06);
		vertex(60, 33.73);
		endoutlinepolygon(0);

		// GREENISH-WHITE
		color(iconcolor);
		// Top face of the middle box. It shares the corners (39.43, 53.51), (60, 43.22) and
		// (72.65, 49.55) with the two faces below.
		bgnoutlinepolygon();
		vertex(52.09, 59.84);
		vertex(39.43, 53.51);
		vertex(60, 43.22);
		vertex(72.65, 49.55);
		endoutlinepolygon(0);

		// LIGHT BLUE
		color(-34);
		bgnpolygon();
		vertex(61.58, 37.69);
		vertex(63.16, 38.48);
		vertex(63.16, 36.90);
		vertex(61.58, 36.10);
		endpolygon();

		// PURPLE
		color(-51);
		bgnpolygon();
		vertex(69.49, 41.64);
		vertex(71.07, 42.43);
		vertex(71.07, 40.85);
		vertex(69.49, 40.06);
		endpolygon();

		// BLUE/WHITE
		color(-251);
		bgnoutlinepolygon();
		vertex(60, 33.73);
		vertex(72.65, 40.06);
		vertex(72.65, 33.73);
		vertex(60, 27.40);
		endoutlinepolygon(0);

		// BLACK
		color(0);
		// Black bar lying across the band outlined just above it.
		bgnpolygon();
		vertex(61.58, 30.57);
		vertex(71.07, 35.31);
		vertex(71.07, 36.90);
		vertex(61.58, 32.15);
		endpolygon();

		// DARK BLUE
		color(-176);
		bgnoutlinepolygon();
		vertex(61.58, 38.48);
		vertex(71.07, 43.22);
		vertex(71.07, 46.39);
		vertex(61.58, 41.64);
		endoutlinepolygon(0);

		// WHITE
		color(-252);

		// The left figure starts here. Each point is its counterpart from the right figure shifted
		// by (-50, -25), and the shapes come in the same order.
		bgnoutlinepolygon();
		vertex(27.5, 1.25);
		vertex(27.5, 42.38);
		vertex(10.1, 51.08);
		vertex(10.1, 9.95);
		endoutlinepolygon(0);

		// GREEN/GRAY
		color(-204);

		bgnpolygon();
		vertex(27.5, 12.32);
		vertex(29.08, 19.44);
		vertex(29.08, 24.19);
		vertex(27.5, 31.31);
		vertex(14.84, 29.73);
		endpolygon();

		color(-192);

		bgnpolygon();
		vertex(46.48, 10.74);
		vertex(46.48, 21.82);
		vertex(44.9, 27.35);
		vertex(29.08, 19.44);
		vertex(27.5, 12.32);
		vertex(27.5, 1.25);
		endpolygon();

		bgnpolygon();
		vertex(44.9, 32.1);
		vertex(46.48, 40.8);
		vertex(46.48, 51.88);
		vertex(27.5, 42.38);
		vertex(27.5, 31.31);
		vertex(29.08, 24.19);
		endpolygon();

		// BLACK
		color(0);

		bgnclosedline();
		vertex(46.48, 10.74);
		vertex(46.48, 21.82);
		vertex(44.9, 27.35);
		vertex(44.9, 32.1);
		vertex(46.48, 40.8);
		vertex(46.48, 51.88);
		vertex(27.5, 42.38);
		vertex(27.5, 31.31);
		vertex(29.08, 24.19);
		vertex(29.08, 19.44);
		vertex(27.5, 12.32);
		vertex(27.5, 1.25);
		endclosedline();

		// GREENISH-WHITE
		color(iconcolor);

		bgnoutlinepolygon();
		vertex(10.1, 9.95);
		vertex(10.1, 51.08);
		vertex(2.19, 55.04);
		vertex(2.19, 13.91);
		endoutlinepolygon(0);

		// LIGHT GREEN
		color(-64);

		// Same slab as on the right, shifted: (91.74, 74.5) became (41.74, 49.5).
		bgnpolygon();
		vertex(41.74, 49.5);
		vertex(32.25, 44.76);
		vertex(32.25, 3.62);
		vertex(41.74, 8.37);
		endpolygon();

		// GREEN/WHITE
		color(iconcolor);

		// Top
		bgnoutlinepolygon();
		vertex(21.17, 64.53);
		vertex(2.19, 55.04);
		vertex(27.5, 42.38);
		vertex(46.48, 51.88);
		endoutlinepolygon(0);

		// Right
		bgnoutlinepolygon();
		vertex(24.34, 43.97);
		vertex(43.32, 53.46);
		vertex(46.48, 51.88);
		vertex(27.5, 42.38);
		endoutlinepolygon(0);

		// GREEN inner parallelogram
		bgnpolygon();
		vertex(33.83, 45.55);
		vertex(30.66, 47.13);
		vertex(36.99, 50.29);
		vertex(40.16, 48.71);
		endpolygon();

		// LIGHT GREEN
		color(-204);

		// The same four bars as on the right figure, shifted: the left end of the lowest pair now
		// starts at y 6.79.
		bgnpolygon();
		vertex(32.25, 16.28);
		vertex(32.25, 13.12);
		vertex(41.74, 17.86);
		vertex(41.74, 21.03);
		endpolygon();

		bgnpolygon();
		vertex(32.25, 9.95);
		vertex(32.25, 6.79);
		vertex(41.74, 11.53);
		vertex(41.74, 14.70);
		endpolygon();

		bgnpolygon();
		vertex(32.25, 33.68);
		vertex(32.25, 30.52);
		vertex(41.74, 35.26);
		vertex(41.74, 38.43);
		endpolygon();

		bgnpolygon();
		vertex(32.25, 40.01);
		vertex(32.25, 36.85);
		vertex(41.74, 41.59);
		vertex(41.74, 44.76);
		endpolygon();

		// GREEN
		color(-212);

		// Right Top
		bgnoutlinepolygon();
		vertex(29.08, 24.19);
		vertex(46.48, 32.89);
		vertex(46.48, 28.15);
		vertex(29.08, 19.44);
		endoutlinepolygon(0);

		// Right Botton
		bgnoutlinepolygon();
		vertex(25.92, 25.77);
		vertex(25.92, 21.03);
		vertex(29.08, 19.44);
		vertex(29.08, 24.19);
		endoutlinepolygon(0);

		// GREEN/WHITE
		color(-204);

		bgnpolygon();
		vertex(27.5, 31.31);
		vertex(27.5, 42.38);
		vertex(24.34, 43.97);
		vertex(14.84, 29.73);
		endpolygon();

		bgnpolygon();
		vertex(27.5, 1.25);
		vertex(27.5, 12.32);
		vertex(14.84, 29.73);
		vertex(24.34, 2.83);
		endpolygon();

		// BLACK
		color(0);

		// Shifted copy of the right figure's nine-point boundary, so it must change whenever the
		// polygons it traces change.
		bgnclosedline();
		vertex(27.5, 1.25);
		vertex(27.5, 12.32);
		vertex(29.08, 19.44);
		vertex(29.08, 24.19);
		vertex(27.5, 31.31);
		vertex(27.5, 42.38);
		vertex(24.34, 43.97);
		vertex(14.84, 29.73);
		vertex(24.34, 2.83);
		endclosedline();

		color(-204);

		bgnoutlinepolygon();
		vertex(37.21, 29.83);
		vertex(34.05, 26.67);
		vertex(34.05, 21.92);
		vertex(37.21, 21.92);
		vertex(40.38, 25.09);
		vertex(40.38, 29.83);
		endoutlinepolygon(0);

		color(-102);

		bgnpolygon();
		vertex(35.74, 27.52);
		vertex(38.90, 29.1);
		vertex(38.90, 24.35);
		vertex(35.74, 22.77);
		endpolygon();

		color(-253);

		bgnpolygon();
		vertex(40.16, 48.71);
		vertex(33.83, 45.55);
		vertex(36.99, 40.8);
		endpolygon();

		color(0);

		// Shifted copy of the parallelogram-and-triangle outline; it again leaves out their shared
		// edge.
		bgnclosedline();
		vertex(30.66, 47.13);
		vertex(33.83, 45.55);
		vertex(36.99, 40.8);
		vertex(40.16, 48.71);
		vertex(36.99, 50.29);
		endclosedline();
	}

	/**
	 * Right figure with its own outline: a side strip from x 54.30 to 62.21, a front from 62.21 to
	 * 79.62 and a striped face from 79.62 to 97.02, all with half-slope receding edges. The middle
	 * box and the left figure reuse drawActive's points with other colors, and some pieces come in a
	 * different order.
	 */
	protected void drawError (){

		// YELLOW
		color(-16);

		bgnoutlinepolygon();
		vertex(97.02, 37.6);
		vertex(97.02, 77.15);
		vertex(79.62, 68.45);
		vertex(79.62, 28.9);
		endoutlinepolygon(0);

		// BLACK
		color(0);

		// Five open lines across the face, with left ends at y 34.38, 40.71, 47.04, 53.37 and
		// 59.6, roughly 6.33 apart. Each drops 8.7 over the 17.4 width, the same half slope.
		// bgnline leaves the path open, unlike the closed lines used for the outlines.
		bgnline();
		vertex(97.02, 68.3);
		vertex(79.62, 59.6);
		endline();

		bgnline();
		vertex(97.02, 43.08);
		vertex(79.62, 34.38);
		endline();

		bgnline();
		vertex(97.02, 49.41);
		vertex(79.62, 40.71);
		endline();

		bgnline();
		vertex(97.02, 55.74);
		vertex(79.62, 47.04);
		endline();

		bgnline();
		vertex(97.02, 62.07);
		vertex(79.62, 53.37);
		endline();

		// GOLD
		color(-17);

		// Filled without an edge. Its edge against the front at x 62.21 is drawn later as a
		// separate line, and its other three sides by the black polyline after the top face.
		bgnpolygon();
		vertex(62.21, 36.01);
		vertex(62.21, 77.15);
		vertex(54.30, 81.10);
		vertex(54.30, 39.97);
		endpolygon();

		// Six-point outline near the top of the striped face.
		bgnoutlinepolygon();
		vertex(82.66, 69.89);
		vertex(82.66, 68.31);
		vertex(87.41, 67.52);
		vertex(90.57, 69.10);
		vertex(93.73, 73.84);
		vertex(93.73, 75.43);
		endoutlinepolygon(0);

		// YELLOW
		color(-16);

		bgnoutlinepolygon();
		vertex(76.45, 28.9);
		vertex(76.45, 70.03);
		vertex(62.21, 77.15);
		vertex(62.21, 36.01);
		endoutlinepolygon(0);

		// GOLD/BLACK
		color(0);

		bgnoutlinepolygon();
		vertex(87.53, 72.4);
		vertex(89.9, 73.59);
		vertex(89.9, 72.01);
		vertex(87.53, 70.82);
		endoutlinepolygon(0);

		color(-17);

		// Narrow strip from x 76.45 to 79.62 between the front and the striped face. Its lower
		// right corner is at y 27.31, below the front's 28.9.
		bgnoutlinepolygon();
		vertex(76.45, 70.03);
		vertex(79.62, 68.45);
		vertex(79.62, 27.31);
		vertex(76.45, 28.9);
		endoutlinepolygon(0);

		// GOLD/YELLOW
		bgnpolygon();
		// Small wedge closing the gap at the top of the strip, from (79.51, 68.5) up to the
		// six-point outline's corner (82.66, 68.31).
		vertex(82.66, 68.31);
		vertex(82.67, 70.08);
		vertex(79.51, 68.5);
		endpolygon();

		// Twelve-point shape whose right side bows out to x 84.96 between y 47.29 and 53.62, and
		// whose left side runs straight along x 79.51.
		bgnpolygon();
		vertex(83, 34.17);
		vertex(83.84, 38.13);
		vertex(84.20, 41.25);
		vertex(84.78, 45.03);
		vertex(84.96, 47.29);
		vertex(84.96, 53.62);
		vertex(84.66, 57.97);
		vertex(84.16, 61.01);
		vertex(83.35, 65.15);
		vertex(82.66, 68.31);
		vertex(79.51, 68.5);
		vertex(79.51, 27.36);
		endpolygon();

		bgnpolygon();
		vertex(82.78, 28.9);
		vertex(83.11, 34.12);
		vertex(79.62, 27.31);
		endpolygon();

		bgnpolygon();
		vertex(93.72, 72.08);
		vertex(93.73, 75.43);
		vertex(97.02, 77.15);
		endpolygon();

		// Shape bowing in to x 91.30 between y 50.37 and 56.7, closed along x 97.02. The triangles
		// just before and after it fill its two ends.
		bgnpolygon();
		vertex(92.53, 43.29);
		vertex(91.68, 47.12);
		vertex(91.30, 50.37);
		vertex(91.30, 56.7);
		vertex(91.82, 61.71);
		vertex(92.8, 65.75);
		vertex(93.38, 69.09);
		vertex(93.72, 72.08);
		vertex(97.02, 77.15);
		vertex(97.02, 36.01);
		endpolygon();

		bgnpolygon();
		vertex(93.73, 34.29);
		vertex(93.00, 39.79);
		vertex(92.53, 43.29);
		vertex(97.02, 36.01);
		endpolygon();

		// Outline

		color(0);

		// Outlines the curved right-hand area using the same points as its fills, from (93.73,
		// 34.29) round to (97.02, 36.01).
		bgnclosedline();
		vertex(93.73, 34.29);
		vertex(93.00, 39.79);
		vertex(92.53, 43.29);
		vertex(91.68, 47.12);
		vertex(91.30, 50.37);
		vertex(91.30, 56.7);
		vertex(91.82, 61.71);
		vertex(92.8, 65.75);
		vertex(93.38, 69.09);
		vertex(93.72, 72.08);
		vertex(93.73, 75.43);
		vertex(97.02, 77.15);
		vertex(97.02, 36.01);
		endclosedline();

		// DARK GOLD
		color(-147);

		bgnpolygon();
		vertex(80.59, 48.92);
		vertex(83.75, 50.50);
		vertex(83.75, 48.12);
		vertex(80.59, 46.55);
		endpolygon();

		// EDGE LINE
		color(-153);

		// Edge between the side strip and the front, drawn in its own color instead of black.
		bgnline();
		vertex(62.21, 77.15);
		vertex(62.21, 36.01);
		endline();

		// BLUE
		color(iconcolor);

		bgnoutlinepolygon();
		// The point (62.21, 77.15) lies on the straight edge from (54.30, 81.10) to (79.62,
		// 68.45), so the filled shape is four-sided. The point only marks where the front's corner
		// meets the top.
		vertex(71.71, 89.80);
		vertex(54.30, 81.10);
		vertex(62.21, 77.15);
		vertex(79.62, 68.45);
		vertex(97.02, 77.15);
		endoutlinepolygon(0);

		// BLACK
		color(0);

		// Open polyline along three sides of the side strip. The fourth side is the x 62.21 line
		// drawn above.
		bgnline();
		vertex(62.21, 77.15);
		vertex(54.30, 81.10);
		vertex(54.30, 39.97);
		vertex(62.21, 36.01);
		endline();

		// GOLD/BLUE
		color(iconcolor);

		bgnpolygon();
		vertex(78.03, 69.24);
		vertex(79.62, 68.45);
		vertex(79.62, 27.31);
		vertex(78.03, 28.10);
		endpolygon();

		// BLACK
		color(0);

		// Open polyline from the front's lower right (76.45, 28.90), round the curved piece and
		// back to its upper right (76.45, 70.03).
		bgnline();
		vertex(76.45, 28.90);
		vertex(79.62, 27.31);
		vertex(82.78, 28.90);
		vertex(83.11, 34.12);
		vertex(83.95, 38.08);
		vertex(84.31, 41.20);
		vertex(84.89, 44.98);
		vertex(85.07, 47.24);
		vertex(85.07, 53.57);
		vertex(84.77, 57.92);
		vertex(84.27, 60.96);
		vertex(83.46, 65.10);
		vertex(82.77, 68.26);
		vertex(82.78, 70.03);
		vertex(79.62, 68.45);
		vertex(76.45, 70.03);
		endline();

		// GRAY/WHITE
		color(-145);
		// Both faces of the middle box take -145, since no color() call comes between them.
		// drawActive gives them different colors.
		bgnoutlinepolygon();
		vertex(60, 10);
		vertex(60, 43.22);
		vertex(39.43, 53.51);
		vertex(39.43, 20.28);
		endoutlinepolygon(0);

		bgnoutlinepolygon();
		vertex(72.65, 16.33);
		vertex(72.65, 49.55);
		vertex(60, 43.22);
		vertex(60, 10);
		endoutlinepolygon(0);

		color(-34);
		bgnoutlinepolygon();
		vertex(66.33, 22.70);
		vertex(67.34, 22.64);
		vertex(67.84, 22.03);
		vertex(67.84, 21.01);
		vertex(67.34, 20.11);
		vertex(66.33, 19.49);
		vertex(65.32, 19.55);
		vertex(64.81, 20.17);
		vertex(64.81, 21.18);
		vertex(65.32, 22.07);
		endoutlinepolygon(0);

		// GOLD
		color(-17);
		bgnoutlinepolygon();
		vertex(60, 43.22);
		vertex(72.65, 49.55);
		vertex(72.65, 40.06);
		vertex(60, 33.73);
		endoutlinepolygon(0);


		// BLUE
		color(iconcolor);
		bgnoutlinepolygon();
		vertex(52.09, 59.84);
		vertex(39.43, 53.51);
		vertex(60, 43.22);
		vertex(72.65, 49.55);
		endoutlinepolygon(0);


		// LIGHT BLUE
		color(-34);
		bgnpolygon();
		vertex(61.58, 37.69);
		vertex(63.16, 38.48);
		vertex(63.16, 36.90);
		vertex(61.58, 36.10);
		endpolygon();

		// PURPLE
		color(-51);
		bgnpolygon();
		vertex(69.49, 41.64);
		vertex(71.07, 42.43);
		vertex(71.07, 40.85);
		vertex(69.49, 40.06);
		endpolygon();

		// GOLD/YELLOW
		color(-17);
		bgnoutlinepolygon();
		vertex(60, 33.73);
		vertex(72.65, 40.06);
		vertex(72.65, 33.73);
		vertex(60, 27.40);
		endoutlinepolygon(0);

		// YELLOW
		color(-16);
		// The bar that drawActive draws in black is drawn in -16 here.
		bgnpolygon();
		vertex(61.58, 30.57);
		vertex(71.07, 35.31);
		vertex(71.07, 36.90);
		vertex(61.58, 32.15);
		endpolygon();

		// GOLD/YELLOW
		bgnoutlinepolygon();
		vertex(61.58, 38.48);
		vertex(71.07, 43.22);
		vertex(71.07, 46.39);
		vertex(61.58, 41.64);
		endoutlinepolygon(0);

		color(-145);

		// The left figure's face is still in -145 from the color set just above.
		bgnoutlinepolygon();
		vertex(27.5, 1.25);
		vertex(27.5, 42.38);
		vertex(10.1, 51.08);
		vertex(10.1, 9.95);
		endoutlinepolygon(0);

		// OK: GOLD boxes
		color(-17);

		bgnpolygon();
		vertex(27.5, 12.32);
		vertex(29.08, 19.44);
		vertex(29.08, 24.19);
		vertex(27.5, 31.31);
		vertex(14.84, 29.73);
		endpolygon();

		// OK: YELLOW boxes
		color(-16);

		bgnpolygon();
		vertex(46.48, 10.74);
		vertex(46.48, 21.82);
		vertex(44.9, 27.35);
		vertex(29.08, 19.44);
		vertex(27.5, 12.32);
		vertex(27.5, 1.25);
		endpolygon();

		bgnpolygon();
		vertex(44.9, 32.1);
		vertex(46.48, 40.8);
		vertex(46.48, 51.88);
		vertex(27.5, 42.38);
		vertex(27.5, 31.31);
		vertex(29.08, 24.19);
		endpolygon();

		// BLACK
		color(0);

		bgnclosedline();
		vertex(46.48, 10.74);
		vertex(46.48, 21.82);
		vertex(44.9, 27.35);
		vertex(44.9, 32.1);
		vertex(46.48, 40.8);
		vertex(46.48, 51.88);
		vertex(27.5, 42.38);
		vertex(27.5, 31.31);
		vertex(29.08, 24.19);
		vertex(29.08, 19.44);
		vertex(27.5, 12.32);
		vertex(27.5, 1.25);
		endclosedline();

		// Section 2

		color(iconcolor);

		bgnoutlinepolygon();
		vertex(10.1, 9.95);
		vertex(10.1, 51.08);
		vertex(2.19, 55.04);
		vertex(2.19, 13.91);
		endoutlinepolygon(0);

		// RED
		color(-208);

		// Same slab as in drawActive, drawn in -208 instead.
		bgnpolygon();
		vertex(41.74, 49.5);
		vertex(32.25, 44.76);
		vertex(32.25, 3.62);
		vertex(41.74, 8.37);
		endpolygon();

		// BLUE/WHITE
		color(iconcolor);

		// Top
		bgnoutlinepolygon();
		vertex(21.17, 64.53);
		vertex(2.19, 55.04);
		vertex(27.5, 42.38);
		vertex(46.48, 51.88);
		endoutlinepolygon(0);

		// Right
		bgnoutlinepolygon();
		vertex(24.34, 43.97);
		vertex(43.32, 53.46);
		vertex(46.48, 51.88);
		vertex(27.5, 42.38);
		endoutlinepolygon(0);

		// Inner parallelogram, still in iconcolor from the top face.
		bgnpolygon();
		vertex(33.83, 45.55);
		vertex(30.66, 47.13);
		vertex(36.99, 50.29);
		vertex(40.16, 48.71);
		endpolygon();

		// GOLD
		color(-17);

		bgnpolygon();
		vertex(32.25, 16.28);
		vertex(32.25, 13.12);
		vertex(41.74, 17.86);
		vertex(41.74, 21.03);
		endpolygon();

		bgnpolygon();
		vertex(32.25, 9.95);
		vertex(32.25, 6.79);
		vertex(41.74, 11.53);
		vertex(41.74, 14.70);
		endpolygon();

		bgnpolygon();
		vertex(32.25, 33.68);
		vertex(32.25, 30.52);
		vertex(41.74, 35.26);
		vertex(41.74, 38.43);
		endpolygon();

		bgnpolygon();
		vertex(32.25, 40.01);
		vertex(32.25, 36.85);
		vertex(41.74, 41.59);
		vertex(41.74, 44.76);
		endpolygon();

		color(-145);

		// Right Top
		bgnoutlinepolygon();
		vertex(29.08, 24.19);
		vertex(46.48, 32.89);
		vertex(46.48, 28.15);
		vertex(29.08, 19.44);
		endoutlinepolygon(0);

		// GOLD
		color(-17);

		bgnpolygon();
		vertex(27.50, 31.31);
		vertex(27.50, 42.38);
		vertex(24.34, 43.97);
		vertex(14.84, 29.73);
		endpolygon();

		bgnpolygon();
		vertex(27.5, 1.25);
		vertex(27.5, 12.32);
		vertex(14.84, 29.73);
		vertex(24.34, 2.83);
		endpolygon();

		// BLACK
		color(0);

		bgnclosedline();
		vertex(27.5, 1.25);
		vertex(27.5, 12.32);
		vertex(29.08, 19.44);
		vertex(29.08, 24.19);
		vertex(27.5, 31.31);
		vertex(27.5, 42.38);
		vertex(24.34, 43.97);
		vertex(14.84, 29.73);
		vertex(24.34, 2.83);
		endclosedline();

		color(-153);

		bgnoutlinepolygon();
		vertex(37.21, 29.83);
		vertex(34.05, 26.67);
		vertex(34.05, 21.92);
		vertex(37.21, 21.92);
		vertex(40.38, 25.09);
		vertex(40.38, 29.83);
		endoutlinepolygon(0);

		color(-102);

		bgnpolygon();
		vertex(35.74, 27.52);
		vertex(38.90, 29.1);
		vertex(38.90, 24.35);
		vertex(35.74, 22.77);
		endpolygon();

		color(-17);

		bgnpolygon();
		vertex(40.16, 48.71);
		vertex(33.83, 45.55);
		vertex(36.99, 40.8);
		endpolygon();

		color(0);

		bgnclosedline();
		vertex(30.66, 47.13);
		vertex(33.83, 45.55);
		vertex(36.99, 40.8);
		vertex(40.16, 48.71);
		vertex(36.99, 50.29);
		endclosedline();

		color(-145);

		// The Right Botton strip is drawn last here, over everything before it. In drawActive it
		// comes before the fills around it.
		bgnoutlinepolygon();
		vertex(25.92, 25.77);
		vertex(25.92, 21.03);
		vertex(29.08, 19.44);
		vertex(29.08, 24.19);
		endoutlinepolygon(0);
	}

	/**
	 * Uses drawActive's points, colored from a smaller set: -255, -248, -247, -136, -119 and
	 * iconcolor. Every outline polygon passes -136 to endoutlinepolygon instead of 0, the same
	 * value this method sets with color() before its closed lines.
	 */
	protected void drawOther (){

		color(-255);

		bgnoutlinepolygon();
		vertex(77.5, 26.25);
		vertex(77.5, 67.38);
		vertex(60.1, 76.08);
		vertex(60.1, 34.95);
		endoutlinepolygon(-136);

		color(-248);

		bgnpolygon();
		vertex(77.5, 37.32);
		vertex(79.08, 44.44);
		vertex(79.08, 49.19);
		vertex(77.5, 56.31);
		vertex(64.84, 54.73);
		endpolygon();

		color(-136);

		// No color() call comes between this fill, the next one and the closed line after them.
		// The outline is therefore drawn in the same -136 as the two fills.
		bgnpolygon();
		vertex(96.48, 35.74);
		vertex(96.48, 46.82);
		vertex(94.90, 52.35);
		vertex(79.08, 44.44);
		vertex(77.5, 37.32);
		vertex(77.5, 26.25);
		endpolygon();

		bgnpolygon();
		vertex(94.90, 57.1);
		vertex(96.48, 65.8);
		vertex(96.48, 76.88);
		vertex(77.5, 67.38);
		vertex(77.5, 56.31);
		vertex(79.08, 49.19);
		endpolygon();

		bgnclosedline();
		vertex(96.48, 35.74);
		vertex(96.48, 46.82);
		vertex(94.90, 52.35);
		vertex(94.90, 57.1);
		vertex(96.48, 65.8);
		vertex(96.48, 76.88);
		vertex(77.5, 67.38);
		vertex(77.5, 56.31);
		vertex(79.08, 49.19);
		vertex(79.08, 44.44);
		vertex(77.5, 37.32);
		vertex(77.5, 26.25);
		endclosedline();

		color(-247);

		bgnoutlinepolygon();
		vertex(60.1, 34.95);
		vertex(60.1, 76.08);
		vertex(52.19, 80.04);
		vertex(52.19, 38.91);
		endoutlinepolygon(-136);

		color(-255);

		bgnpolygon();
		vertex(91.74, 74.5);
		vertex(82.25, 69.76);
		vertex(82.25, 28.62);
		vertex(91.74, 33.37);
		endpolygon();

		color(-247);

		// Top
		bgnoutlinepolygon();
		vertex(71.17, 89.53);
		vertex(52.19, 80.04);
		vertex(77.5, 67.38);
		vertex(96.48, 76.88);
		endoutlinepolygon(-136);

		// Right
		color(iconcolor);

		bgnoutlinepolygon();
		vertex(74.34, 68.97);
		vertex(93.32, 78.46);
		vertex(96.48, 76.88);
		vertex(77.5, 67.38);
		endoutlinepolygon(-136);

		color(-247);

		bgnpolygon();
		vertex(83.83, 70.55);
		vertex(80.66, 72.13);
		vertex(86.99, 75.29);
		vertex(90.16, 73.71);
		endpolygon();


		color(-248);

		bgnpolygon();
		vertex(82.25, 41.28);
		vertex(82.25, 38.12);
		vertex(91.74, 42.86);
		vertex(91.74, 46.03);
		endpolygon();

		bgnpolygon();
		vertex(82.25, 34.95);
		vertex(82.25, 31.79);
		vertex(91.74, 36.53);
		vertex(91.74, 39.70);
		endpolygon();

		bgnpolygon();
		vertex(82.25, 58.68);
		vertex(82.25, 55.52);
		vertex(91.74, 60.26);
		vertex(91.74, 63.43);
		endpolygon();

		bgnpolygon();
		vertex(82.25, 65.01);
		vertex(82.25, 61.85);
		vertex(91.74, 66.59);
		vertex(91.74, 69.76);
		endpolygon();

		// Right Top
		bgnoutlinepolygon();
		// Still -248 from the bars above. Both strips and the two polygons after them share it,
		// where drawActive switches colors between them.
		vertex(79.08, 49.19);
		vertex(96.48, 57.89);
		vertex(96.48, 53.15);
		vertex(79.08, 44.44);
		endoutlinepolygon(-136);

		// Right Botton
		bgnoutlinepolygon();
		vertex(75.92, 50.77);
		vertex(75.92, 46.03);
		vertex(79.08, 44.44);
		vertex(79.08, 49.19);
		endoutlinepolygon(-136);

		bgnpolygon();
		vertex(77.5, 56.31);
		vertex(77.5, 67.38);
		vertex(74.34, 68.97);
		vertex(64.84, 54.73);
		endpolygon();

		bgnpolygon();
		vertex(77.5, 26.25);
		vertex(77.5, 37.32);
		vertex(64.84, 54.73);
		vertex(74.34, 27.83);
		endpolygon();

		color(-136);

		bgnclosedline();
		vertex(77.5, 26.25);
		vertex(77.5, 37.32);
		vertex(79.08, 44.44);
		vertex(79.08, 49.19);
		vertex(77.5, 56.31);
		vertex(77.5, 67.38);
		vertex(74.34, 68.97);
		vertex(64.84, 54.73);
		vertex(74.34, 27.83);
		endclosedline();

		// CUBES

		color(-255);

		bgnoutlinepolygon();
		vertex(87.21, 54.83);
		vertex(84.05, 51.67);
		vertex(84.05, 46.92);
		vertex(87.21, 46.92);
		vertex(90.38, 50.09);
		vertex(90.38, 54.83);
		endoutlinepolygon(-136);

		color(-119);

		bgnpolygon();
		vertex(85.74, 52.52);
		vertex(88.90, 54.10);
		vertex(88.90, 49.35);
		vertex(85.74, 47.77);
		endpolygon();

		color(-247);

		bgnpolygon();
		vertex(90.16, 73.71);
		vertex(83.83, 70.55);
		vertex(86.99, 65.80);
		endpolygon();

		color(-136);

		bgnclosedline();
		vertex(80.66, 72.13);
		vertex(83.83, 70.55);
		vertex(86.99, 65.80);
		vertex(90.16, 73.71);
		vertex(86.99, 75.29);
		endclosedline();

		color(-255);

		// Both faces of the middle box, the round spot and the band above it all take -255 with
		// the -136 edge, so only their edges tell them apart.
		bgnoutlinepolygon();
		vertex(60, 10);
		vertex(60, 43.22);
		vertex(39.43, 53.51);
		vertex(39.43, 20.28);
		endoutlinepolygon(-136);

		bgnoutlinepolygon();
		vertex(72.65, 16.33);
		vertex(72.65, 49.55);
		vertex(60, 43.22);
		vertex(60, 10);
		endoutlinepolygon(-136);

		bgnoutlinepolygon();
		vertex(66.33, 22.70);
		vertex(67.34, 22.64);
		vertex(67.84, 22.03);
		vertex(67.84, 21.01);
		vertex(67.34, 20.11);
		vertex(66.33, 19.49);
		vertex(65.32, 19.55);
		vertex(64.81, 20.17);
		vertex(64.81, 21.18);
		vertex(65.32, 22.07);
		endoutlinepolygon(-136);

		bgnoutlinepolygon();
		vertex(60, 43.22);
		vertex(72.65, 49.55);
		vertex(72.65, 40.06);
		vertex(60, 33.73);
		endoutlinepolygon(-136);

		color(-247);

		bgnoutlinepolygon();
		vertex(52.09, 59.84);
		vertex(39.43, 53.51);
		vertex(60, 43.22);
		vertex(72.65, 49.55);
		endoutlinepolygon(-136);

		color(-136);

		// No color() call comes between these two small squares, so both take -136.
		bgnpolygon();
		vertex(61.58, 37.69);
		vertex(63.16, 38.48);
		vertex(63.16, 36.90);
		vertex(61.58, 36.10);
		endpolygon();

		bgnpolygon();
		vertex(69.49, 41.64);
		vertex(71.07, 42.43);
		vertex(71.07, 40.85);
		vertex(69.49, 40.06);
		endpolygon();

		color(-255);

		bgnoutlinepolygon();
		vertex(60, 33.73);
		vertex(72.65, 40.06);
		vertex(72.65, 33.73);
		vertex(60, 27.40);
		endoutlinepolygon(-136);

		color(-136);

		bgnpolygon();
		vertex(61.58, 30.57);
		vertex(71.07, 35.31);
		vertex(71.07, 36.90);
		vertex(61.58, 32.15);
		endpolygon();

		color(-255);

		bgnoutlinepolygon();
		vertex(61.58, 38.48);
		vertex(71.07, 43.22);
		vertex(71.07, 46.39);
		vertex(61.58, 41.64);
		endoutlinepolygon(-136);

		// The left figure's face keeps the -255 set before the bar above.
		bgnoutlinepolygon();
		vertex(27.5, 1.25);
		vertex(27.5, 42.38);
		vertex(10.1, 51.08);
		vertex(10.1, 9.95);
		endoutlinepolygon(-136);

		color(-248);

		bgnpolygon();
		vertex(27.5, 12.32);
		vertex(29.08, 19.44);
		vertex(29.08, 24.19);
		vertex(27.5, 31.31);
		vertex(14.84, 29.73);
		endpolygon();

		color(-136);

		bgnpolygon();
		vertex(46.48, 10.74);
		vertex(46.48, 21.82);
		vertex(44.9, 27.35);
		vertex(29.08, 19.44);
		vertex(27.5, 12.32);
		vertex(27.5, 1.25);
		endpolygon();

		bgnpolygon();
		vertex(44.9, 32.1);
		vertex(46.48, 40.8);
		vertex(46.48, 51.88);
		vertex(27.5, 42.38);
		vertex(27.5, 31.31);
		vertex(29.08, 24.19);
		endpolygon();

		bgnclosedline();
		vertex(46.48, 10.74);
		vertex(46.48, 21.82);
		vertex(44.9, 27.35);
		vertex(44.9, 32.1);
		vertex(46.48, 40.8);
		vertex(46.48, 51.88);
		vertex(27.5, 42.38);
		vertex(27.5, 31.31);
		vertex(29.08, 24.19);
		vertex(29.08, 19.44);
		vertex(27.5, 12.32);
		vertex(27.5, 1.25);
		endclosedline();

		// Section 2

		color(-247);

		// The left figure repeats the right figure's shapes and colors, shifted by (-50, -25).
		bgnoutlinepolygon();
		vertex(10.1, 9.95);
		vertex(10.1, 51.08);
		vertex(2.19, 55.04);
		vertex(2.19, 13.91);
		endoutlinepolygon(-136);

		color(-255);

		bgnpolygon();
		vertex(41.74, 49.5);
		vertex(32.25, 44.76);
		vertex(32.25, 3.62);
		vertex(41.74, 8.37);
		endpolygon();

		color(-247);

		// Top
		bgnoutlinepolygon();
		vertex(21.17, 64.53);
		vertex(2.19, 55.04);
		vertex(27.5, 42.38);
		vertex(46.48, 51.88);
		endoutlinepolygon(-136);

		// Right
		color(iconcolor);

		bgnoutlinepolygon();
		vertex(24.34, 43.97);
		vertex(43.32, 53.46);
		vertex(46.48, 51.88);
		vertex(27.5, 42.38);
		endoutlinepolygon(-136);

		color(-247);

		bgnpolygon();
		vertex(33.83, 45.55);
		vertex(30.66, 47.13);
		vertex(36.99, 50.29);
		vertex(40.16, 48.71);
		endpolygon();

		color(-248);

		bgnpolygon();
		vertex(32.25, 16.28);
		vertex(32.25, 13.12);
		vertex(41.74, 17.86);
		vertex(41.74, 21.03);
		endpolygon();

		bgnpolygon();
		vertex(32.25, 9.95);
		vertex(32.25, 6.79);
		vertex(41.74, 11.53);
		vertex(41.74, 14.70);
		endpolygon();

		bgnpolygon();
		vertex(32.25, 33.68);
		vertex(32.25, 30.52);
		vertex(41.74, 35.26);
		vertex(41.74, 38.43);
		endpolygon();

		bgnpolygon();
		vertex(32.25, 40.01);
		vertex(32.25, 36.85);
		vertex(41.74, 41.59);
		vertex(41.74, 44.76);
		endpolygon();

		// Right Top
		bgnoutlinepolygon();
		vertex(29.08, 24.19);
		vertex(46.48, 32.89);
		vertex(46.48, 28.15);
		vertex(29.08, 19.44);
		endoutlinepolygon(-136);

		// Right Botton
		bgnoutlinepolygon();
		vertex(25.92, 25.77);
		vertex(25.92, 21.03);
		vertex(29.08, 19.44);
		vertex(29.08, 24.19);
		endoutlinepolygon(-136);

		bgnpolygon();
		vertex(27.50, 31.31);
		vertex(27.50, 42.38);
		vertex(24.34, 43.97);
		vertex(14.84, 29.73);
		endpolygon();

		bgnpolygon();
		vertex(27.5, 1.25);
		vertex(27.5, 12.32);
		vertex(14.84, 29.73);
		vertex(24.34, 2.83);
		endpolygon();

		color(-136);

		bgnclosedline();
		vertex(27.5, 1.25);
		vertex(27.5, 12.32);
		vertex(29.08, 19.44);
		vertex(29.08, 24.19);
		vertex(27.5, 31.31);
		vertex(27.5, 42.38);
		vertex(24.34, 43.97);
		vertex(14.84, 29.73);
		vertex(24.34, 2.83);
		endclosedline();

		// CUBES
		color(-255);

		// Shifted copy of the six-point outline and its inner face, colored as on the right
		// figure.
		bgnoutlinepolygon();
		vertex(37.21, 29.83);
		vertex(34.05, 26.67);
		vertex(34.05, 21.92);
		vertex(37.21, 21.92);
		vertex(40.38, 25.09);
		vertex(40.38, 29.83);
		endoutlinepolygon(-136);

		color(-119);

		bgnpolygon();
		vertex(35.74, 27.52);
		vertex(38.90, 29.1);
		vertex(38.90, 24.35);
		vertex(35.74, 22.77);
		endpolygon();

		color(-247);

		bgnpolygon();
		vertex(40.16, 48.71);
		vertex(33.83, 45.55);
		vertex(36.99, 40.8);
		endpolygon();

		color(-136);

		bgnclosedline();
		vertex(30.66, 47.13);
		vertex(33.83, 45.55);
		vertex(36.99, 40.8);
		vertex(40.16, 48.71);
		vertex(36.99, 50.29);
		endclosedline();
	}
}
