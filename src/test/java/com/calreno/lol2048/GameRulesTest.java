/*
 * Runs the Play page's game.js in Rhino and checks its rules through the script's Game object:
 * sliding and merging in all four directions, when a new tile appears, game over, winning and
 * restart. Before each test a fresh scope loads the script, builds a game whose random source
 * always returns 0.99, and defines two helpers: board() sets the cells and clears the score, and
 * line() reads chosen cells as a comma-joined string. Every call to js() runs in that one scope,
 * so the game persists between calls within a test.
 */
package com.calreno.lol2048;

import static org.junit.Assert.assertEquals;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/** The rules script of the Play page, run in Rhino. */
public class GameRulesTest {
	private Context cx;
	private Scriptable scope;

	@Before
	public void load() throws Exception {
		// Context.enter ties Rhino to the current thread, so the exit in the @After step must pair
		// with it.
		cx = Context.enter();
		scope = cx.initStandardObjects();
		try (Reader script = Files.newBufferedReader(Paths.get("src/main/assets/www/game.js"))) {
			cx.evaluateReader(scope, script, "game.js", 1, null);
		}
		// New tiles land on the last free cell, as a 4.
		js("var game = new Game(function () { return 0.99; });"
				+ "function board(cells) { game.cells = cells; game.score = 0; }"
				+ "function line(cells) { return cells.map(function (c) { return game.cells[c]; }).join(); }");
	}

	@After
	public void exit() {
		Context.exit();
	}

	private String js(String source) {
		// Results are turned into strings, such as "true" or "4,4,0,0", so the assertions compare
		// plain text.
		return Context.toString(cx.evaluateString(scope, source, "test", 1, null));
	}

	@Test
	public void tilesSlideAndMergeOncePerMoveInEveryDirection() {
		// Per direction: its first two lines, each listed from the side that the tiles move toward.
		String[][] cases = { { "left", "0,1,2,3", "4,5,6,7" }, { "right", "3,2,1,0", "7,6,5,4" },
				{ "up", "0,4,8,12", "1,5,9,13" }, { "down", "12,8,4,0", "13,9,5,1" } };
		for (String[] c : cases) {
			js("board([0,0,0,0, 0,0,0,0, 0,0,0,0, 0,0,0,0]);"
					+ "[" + c[1] + "].forEach(function (cell) { game.cells[cell] = 2; });"
					+ "[" + c[2] + "].forEach(function (cell, k) { game.cells[cell] = [2,2,4,0][k]; });"
					+ "game.move('" + c[0] + "')");
			assertEquals(c[0], "4,4,0,0", js("line([" + c[1] + "])"));
			assertEquals(c[0], "4,4,0,0", js("line([" + c[2] + "])"));
			assertEquals(c[0], "12", js("game.score"));
		}
	}

	@Test
	public void aTileIsAddedOnlyAfterAMoveThatChangedTheBoard() {
		js("board([2,0,0,0, 0,0,0,0, 0,0,0,0, 0,0,0,0])");
		// The only tile is already at the left edge, so the move returns false and the bottom row
		// stays empty.
		assertEquals("false", js("game.move('left')"));
		assertEquals("2,0,0,0", js("line([0,1,2,3])"));
		assertEquals("0,0,0,0", js("line([12,13,14,15])"));
		assertEquals("true", js("game.move('right')"));
		assertEquals("0,0,0,2", js("line([0,1,2,3])"));
		// The tile slides to cell 3, and the one new tile lands on cell 15, the last free cell.
		assertEquals("0,0,0,4", js("line([12,13,14,15])"));
	}

	@Test
	public void theGameIsOverOnlyWhenNoMoveIsLeft() {
		// Here rows 1 and 2 are both 4,2,4,2, so vertical merges remain after the move and the
		// game is not over.
		js("board([2,4,2,4, 4,2,4,2, 4,2,4,2, 8,16,8,0]); game.move('right')");
		assertEquals("false", js("game.over"));
		js("board([2,4,2,4, 4,2,4,2, 2,4,2,4, 8,16,8,0]); game.move('right')");
		// Sliding right gives 0,8,16,8, and the new 4 fills cell 12, so no free cell and no equal
		// neighbours are left.
		assertEquals("4,8,16,8", js("line([12,13,14,15])"));
		assertEquals("true", js("game.over"));
		assertEquals("false", js("game.move('up')"));
	}

	@Test
	public void reaching2048WinsAndNewGameStartsAgain() {
		// 1024+1024 makes 2048, which sets won and adds 2048 to the score.
		js("board([1024,1024,0,0, 0,0,0,0, 0,0,0,0, 0,0,0,0]); game.move('left')");
		assertEquals("true", js("game.won"));
		assertEquals("2048", js("game.score"));
		js("game.restart()");
		assertEquals("0", js("game.score"));
		assertEquals("false", js("game.won"));
		// Restart leaves exactly two tiles that are not zero.
		assertEquals("2", js("game.cells.filter(function (v) { return v; }).length"));
	}
}
