/* Report pages: link lists and trees from the report jobs' JSON (uses gridRows of /js/grid.js). */
function getJson(url, fn) {
  var x = new XMLHttpRequest();
  x.open('GET', url);
  x.setRequestHeader('X-Requested-With', 'XMLHttpRequest');
  x.onload = function () { fn(gridRows(x.responseText)); };
  x.send();
}
function esc(v) { return String(v === null || v === undefined ? '' : v).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/"/g, '&quot;'); }
/* <li> links href+row.id, text row[textKey], for each row of url */
function linkList(ulId, url, href, textKey) {
  getJson(url, function (rows) {
    document.getElementById(ulId).innerHTML = rows.map(function (r) {
      return '<li><a href="' + href + encodeURIComponent(r.id) + '">' + esc(r[textKey]) + '</a></li>';
    }).join('');
  });
}
/* nested <ul> of ReportTreeNode: catalogues (type 1) link to cataHref+id, reports (type 2) to reportHref+id */
function reportTree(ulId, url, cataHref, reportHref) {
  function html(nodes) {
    return nodes.map(function (n) {
      var href = n.type === '2' ? reportHref : cataHref;
      var a = href ? '<a href="' + href + encodeURIComponent(n.id) + '"' + (n.type === '2' ? ' target="_blank"' : '') + '>' + esc(n.text) + '</a>' : esc(n.text);
      return '<li>' + a + (n.children && n.children.length ? '<ul>' + html(n.children) + '</ul>' : '') + '</li>';
    }).join('');
  }
  getJson(url, function (nodes) { document.getElementById(ulId).innerHTML = html(nodes); });
}
/* <option>s of the catalogue tree, indented by level */
function cataOptions(selectId, url, selected) {
  function opts(nodes, indent) {
    return nodes.map(function (n) {
      return '<option value="' + esc(n.id) + '"' + (n.id === selected ? ' selected' : '') + '>' + indent + esc(n.text) + '</option>'
        + opts(n.children || [], indent + '&nbsp;&nbsp;');
    }).join('');
  }
  getJson(url, function (nodes) { document.getElementById(selectId).innerHTML = '<option value=""></option>' + opts(nodes, ''); });
}
/* the query string of this page, with page (default 1) and the page-size parameter set */
function pageQuery(sizeName) {
  var p = new URLSearchParams(location.search);
  if (!p.get('page')) p.set('page', 1);
  p.set(sizeName || 'limit', 20);
  return p.toString();
}
