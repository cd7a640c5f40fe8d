// Rules of the number-tile game. Touches no page element, so the rules run without a browser.
// cells holds the 4x4 board row by row; 0 is an empty cell.
var SIZE = 4;

function Game(random) {
  this.random = random || Math.random;
  this.restart();
}

Game.prototype.restart = function () {
  this.cells = [];
  for (var i = 0; i < SIZE * SIZE; i++) this.cells.push(0);
  this.score = 0;
  this.won = false;
  this.over = false;
  this.addTile();
  this.addTile();
};

// A 2, or one time in ten a 4, on a free cell.
Game.prototype.addTile = function () {
  var free = [];
  for (var i = 0; i < this.cells.length; i++) if (!this.cells[i]) free.push(i);
  if (!free.length) return;
  this.cells[free[Math.floor(this.random() * free.length)]] = this.random() < 0.9 ? 2 : 4;
};

// The cells of each line, listed from the side that the tiles move toward.
function lines(direction) {
  var result = [];
  for (var a = 0; a < SIZE; a++) {
    var line = [];
    for (var b = 0; b < SIZE; b++) {
      if (direction == 'left') line.push(a * SIZE + b);
      else if (direction == 'right') line.push(a * SIZE + SIZE - 1 - b);
      else if (direction == 'up') line.push(b * SIZE + a);
      else line.push((SIZE - 1 - b) * SIZE + a);
    }
    result.push(line);
  }
  return result;
}

// Slides the tiles of one line to its start; each tile merges at most once.
function slide(values) {
  var tiles = values.filter(function (v) { return v; }), out = [], gained = 0;
  for (var i = 0; i < tiles.length; i++) {
    if (tiles[i] == tiles[i + 1]) {
      out.push(tiles[i] * 2);
      gained += tiles[i] * 2;
      i++;
    } else {
      out.push(tiles[i]);
    }
  }
  while (out.length < SIZE) out.push(0);
  return { values: out, gained: gained };
}

// Moves every tile toward direction ('left', 'right', 'up' or 'down'); true if the board changed.
Game.prototype.move = function (direction) {
  if (this.over) return false;
  var game = this, changed = false;
  lines(direction).forEach(function (line) {
    var result = slide(line.map(function (cell) { return game.cells[cell]; }));
    line.forEach(function (cell, k) {
      if (game.cells[cell] != result.values[k]) changed = true;
      game.cells[cell] = result.values[k];
      if (result.values[k] >= 2048) game.won = true;
    });
    game.score += result.gained;
  });
  if (changed) {
    this.addTile();
    this.over = !this.canMove();
  }
  return changed;
};

// A move is left while a cell is free or two equal tiles are neighbours.
Game.prototype.canMove = function () {
  for (var i = 0; i < SIZE * SIZE; i++) {
    var v = this.cells[i];
    if (!v) return true;
    if (i % SIZE < SIZE - 1 && v == this.cells[i + 1]) return true;
    if (i + SIZE < SIZE * SIZE && v == this.cells[i + SIZE]) return true;
  }
  return false;
};
