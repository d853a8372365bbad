/*
 * Draws the shared SlamMap by outlining each occupied cell in pink, converting the cell's corner
 * and its 5 cm side from centimetres to pixels through GuiScale.
 */
package application.gui;

import application.SlamMap;

import java.awt.Color;
import java.awt.Graphics2D;

import kinematics.GuiScale;

public class MapWidgit {
	
	SlamMap map;

	public MapWidgit(SlamMap map) {
		this.map=map;	//passed a reference to the map
	}

	public void paint(Graphics2D g) {
		g.setColor(Color.pink);
		int[][] grid = map.getGrid();
		// The grid stays null until setSize runs, so painting before that draws nothing.
		if(grid==null)
			return;
		for(int i=0;i<grid.length;i++){
			for(int j=0;j<grid[i].length;j++){
				if(map.isOcupied(i, j)){
					//if ocupied draw the square
					double x = map.getCmX(i);
					double y = map.getCmY(j);
					g.drawRect(GuiScale.cmToPixles(x), GuiScale.cmToPixles(y), GuiScale.cmToPixles(SlamMap.cmPerGrid), GuiScale.cmToPixles(SlamMap.cmPerGrid));
				}
			}
		}
	}

}
