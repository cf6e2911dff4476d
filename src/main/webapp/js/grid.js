/* Fills a table from a JSON endpoint: grid('tableId', 'list.do?x=1', ['col1','col2'], {edit: 'xEdit.do?id=', del: 'delete.do?id=', key: 'id'}) */
function gridRows(data) {
  if (typeof data === 'string') { try { data = JSON.parse(data); } catch (e) { return []; } }
  if (Array.isArray(data)) return data;
  if (!data) return [];
  var keys = ['rows', 'list', 'result', 'data', 'records'];
  for (var i = 0; i < keys.length; i++) {
    if (data[keys[i]] !== undefined) return gridRows(data[keys[i]]);
  }
  return [data];
}
function grid(tableId, url, columns, links) {
  links = links || {};
  var xhr = new XMLHttpRequest();
  xhr.open('GET', url);
  xhr.setRequestHeader('X-Requested-With', 'XMLHttpRequest');
  xhr.onload = function () {
    var table = document.getElementById(tableId), rows;
    try { rows = gridRows(JSON.parse(xhr.responseText)); } catch (e) { rows = []; }
    if (!columns && rows.length && typeof rows[0] === 'object') columns = Object.keys(rows[0]);
    columns = columns || [];
    var html = '<tr>' + columns.map(function (c) { return '<th>' + c + '</th>'; }).join('');
    if (links.edit || links.del) html += '<th></th>';
    html += '</tr>';
    rows.forEach(function (r) {
      html += '<tr>';
      columns.forEach(function (c) {
        var v = r === null || typeof r !== 'object' ? r : (Array.isArray(r) ? r[columns.indexOf(c)] : r[c]);
        html += '<td>' + (v === null || v === undefined ? '' : String(v).replace(/</g, '&lt;')) + '</td>';
      });
      if (links.edit || links.del) {
        var key = encodeURIComponent(r[links.key || 'id']);
        html += '<td>' + (links.edit ? '<a href="' + links.edit + key + '">edit</a> ' : '')
          + (links.del ? '<a href="#" onclick="gridDelete(\'' + links.del + key + '\');return false;">delete</a>' : '') + '</td>';
      }
      html += '</tr>';
    });
    table.innerHTML = html;
  };
  xhr.send();
}
function gridDelete(url) {
  if (!confirm('Delete?')) return;
  var xhr = new XMLHttpRequest();
  xhr.open('POST', url);
  xhr.setRequestHeader('X-Requested-With', 'XMLHttpRequest');
  xhr.onload = function () { alert(xhr.responseText); location.reload(); };
  xhr.send();
}
