/*
 * Counts sensor hits in a grid of 5 cm square cells and treats a cell as occupied once its count
 * passes a threshold; setSize must run before points are added or the grid is read.
 */
package application;

public class SlamMap {
	
	private int[][] grid;
	public static final double cmPerGrid=5;
	public static final double threshold=2;
	public void addPoint(double xDot, double yDot) {
		try{
			// Coordinates truncate to a cell index, so a point at (12.0, 7.3) cm lands in cell
			// [2][1]; points past the grid's far edge are dropped silently.
			grid[(int) (xDot/cmPerGrid)][(int) (yDot/cmPerGrid)]+=1;
		}catch(ArrayIndexOutOfBoundsException e){
			
		}
	}

	public void setSize(double x, double y) {
		grid = new int[(int) (x/cmPerGrid)][(int) (y/cmPerGrid)];	//create map
		for(int i=0;i<grid.length;i++)
			for(int j=0;j<grid[i].length;j++)
				grid[i][j]=0;
	}

	public int[][] getGrid() {
		return grid;
	}

	public boolean isOcupied(int i, int j) {
		// The comparison is strict, so a cell needs at least 3 hits to count as occupied.
		if(grid[i][j]>threshold)
			return true;
		return false;
	}

	public double getCmX(int i) {
		return i*cmPerGrid;
	}

	public double getCmY(int j) {
		return j*cmPerGrid;
	}

}
