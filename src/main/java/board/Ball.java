/*
 * Models a ball on the 9x9 board and carries out a move. tryMove searches for a path, placeAt
 * rewrites both cells' ballIndex, and isLineFormed clears every run of five or more through the
 * ball's new cell and adds the cleared count to the score. Every method reads and writes the
 * shared static lists GameScene.cells and GameScene.balls, so a cell's ballIndex and a ball's
 * cellIndex must be kept in step.
 */
package board;

import com.ixrano.line98.MainActivity;
import com.ixrano.line98.util.GameScene;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A ball on the board, grown (spawning) or small. A cleared ball stays in GameScene.balls with no
 * cell, so the indices that the cells hold keep pointing at the right balls.
 */
public class Ball extends TiledSprite {
	/**
	 * Column and row steps of the four line axes (row, column, diagonal and anti-diagonal);
	 * isLineFormed walks each one both ways.
	 */
	private static final int[][] DIRECTIONS = { { 1, 0 }, { 0, 1 }, { 1, 1 }, { 1, -1 } };

	public boolean spawning;
	public int color;
	private int cellIndex;
	private final GameScene gameScene;

	public Ball(int cellIndex, boolean grown, int color, TiledTextureRegion region, VertexBufferObjectManager vbom, GameScene gameScene) {
		// Cells run row by row, 9 to a row and 45 pixels each, so cell 40 is column 4, row 4,
		// drawn at (180, 180).
		super((cellIndex % 9) * 45, (cellIndex / 9) * 45, 45, 45, region, vbom);
		this.cellIndex = cellIndex;
		this.spawning = grown;
		this.color = color;
		this.gameScene = gameScene;
		setCurrentTileIndex(grown ? 1 : 0);
		GameScene.balls.add(this);
		// The ball was just appended, so its index is the list's last.
		GameScene.cells.get(cellIndex).ballIndex = GameScene.balls.size() - 1;
		gameScene.attachChild(this);
	}

	public void select() {
		GameScene.selectedIndex = GameScene.balls.indexOf(this);
	}

	public void placeAt(int target) {
		GameScene.cells.get(cellIndex).ballIndex = -1;
		GameScene.cells.get(target).ballIndex = GameScene.balls.indexOf(this);
		cellIndex = target;
		setPosition((target % 9) * 45, (target / 9) * 45);
	}

	/** Returns -1 when no path of free cells leads to target, else 1 when the move makes a line, else 0. */
	public int tryMove(int target) {
		boolean[] seen = new boolean[81];
		ArrayDeque<Integer> queue = new ArrayDeque<Integer>();
		seen[cellIndex] = true;
		queue.add(cellIndex);
		while (!queue.isEmpty() && !seen[target]) {
			int cell = queue.poll();
			int column = cell % 9;
			// Left and right steps are blocked at the row's edges, so cell 9 never reaches cell 8;
			// up and down steps past the board give indices outside 0 to 80, which the check below
			// drops.
			int[] steps = { column > 0 ? cell - 1 : -1, column < 8 ? cell + 1 : -1, cell - 9, cell + 9 };
			for (int next : steps) {
				// Only grown balls block, so a cell with a small ball can be crossed or landed on;
				// a grown ball on the target itself keeps the target unseen, and the move returns
				// -1.
				if (next >= 0 && next < 81 && !seen[next] && !holdsGrownBall(next)) {
					seen[next] = true;
					queue.add(next);
				}
			}
		}
		if (!seen[target]) {
			return -1;
		}
		// placeAt overwrites the target cell's ballIndex, so a small ball standing there loses its
		// cell reference.
		placeAt(target);
		return isLineFormed() ? 1 : 0;
	}

	/** Clears every run of five or more grown balls of this colour through this ball's cell. */
	public boolean isLineFormed() {
		// A cellIndex of -1 marks a ball that has already been cleared.
		if (cellIndex < 0) {
			return false;
		}
		List<Ball> cleared = new ArrayList<Ball>();
		for (int[] direction : DIRECTIONS) {
			List<Ball> run = new ArrayList<Ball>();
			// This ball joins the run on every axis, and cleared drops the repeats, so two
			// crossing runs of five clear nine balls.
			run.add(this);
			collect(run, direction[0], direction[1]);
			collect(run, -direction[0], -direction[1]);
			if (run.size() >= 5) {
				for (Ball ball : run) {
					if (!cleared.contains(ball)) {
						cleared.add(ball);
					}
				}
			}
		}
		if (cleared.isEmpty()) {
			return false;
		}
		for (Ball ball : cleared) {
			GameScene.cells.get(ball.cellIndex).ballIndex = -1;
			ball.cellIndex = -1;
			ball.detachSelf();
		}
		((MainActivity) gameScene.activity).addScore(cleared.size());
		return true;
	}

	private void collect(List<Ball> run, int dx, int dy) {
		int column = cellIndex % 9 + dx;
		int row = cellIndex / 9 + dy;
		while (column >= 0 && column < 9 && row >= 0 && row < 9) {
			int ballIndex = GameScene.cells.get(row * 9 + column).ballIndex;
			if (ballIndex < 0) {
				return;
			}
			Ball ball = GameScene.balls.get(ballIndex);
			// A run stops at the board edge, the first empty cell, a small ball or another colour.
			if (!ball.spawning || ball.color != color) {
				return;
			}
			run.add(ball);
			column += dx;
			row += dy;
		}
	}

	private static boolean holdsGrownBall(int cell) {
		int ballIndex = GameScene.cells.get(cell).ballIndex;
		return ballIndex >= 0 && GameScene.balls.get(ballIndex).spawning;
	}
}
