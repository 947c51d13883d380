// The script that the generated links call: launchWindow opens a popup window; overlib shows a
// text box with its caption beside the mouse, and nd hides it.

var CAPTION = 'CAPTION';
var overlibX = 0;
var overlibY = 0;

document.onmousemove = function (e) {
	e = e || window.event;
	overlibX = e.pageX;
	overlibY = e.pageY;
};

function launchWindow(url, name, width, height) {
	var win = window.open(url, name, 'width=' + width + ',height=' + height + ',scrollbars=yes,resizable=yes');
	if (win) {
		win.focus();
	}
}

function overlib(text, captionFlag, caption) {
	var box = document.getElementById('overlib');
	if (!box) {
		box = document.createElement('div');
		box.id = 'overlib';
		box.style.position = 'absolute';
		box.style.border = '1px solid black';
		box.style.background = 'white';
		document.body.appendChild(box);
	}
	box.innerHTML = '';
	var title = document.createElement('b');
	title.appendChild(document.createTextNode(caption || ''));
	box.appendChild(title);
	box.appendChild(document.createElement('br'));
	box.appendChild(document.createTextNode(text));
	box.style.left = (overlibX + 10) + 'px';
	box.style.top = (overlibY + 10) + 'px';
	box.style.display = 'block';
	return true;
}

function nd() {
	var box = document.getElementById('overlib');
	if (box) {
		box.style.display = 'none';
	}
	return true;
}
