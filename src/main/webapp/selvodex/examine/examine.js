/* Review pages: load a package (get_examine), its review-status group and its data grid (get_table_def + querydata). */
var exam = {};
function val(id) { return document.getElementById(id).value; }
function getJson(url, done) {
  var xhr = new XMLHttpRequest();
  xhr.open('GET', url);
  xhr.onload = function () { done(JSON.parse(xhr.responseText)); };
  xhr.send();
}
function loadExam(examId, done) {
  getJson(ctx + '/input/get_examine.do?id=' + encodeURIComponent(examId), function (e) {
    exam = e;
    document.getElementById('info').textContent = e.name + ' / ' + e.dDate + ' / ' + e.dOrg + ' / ' + e.opUserName
      + ' / 状态 ' + e.status + (e.refuse === '1' ? ' / 已驳回' : '');
    getJson(ctx + '/input/get_status_by_type.do?type=2', function (l) {
      l.forEach(function (s) { if (s.opration.split(',').indexOf(String(e.status)) >= 0) exam.type = s.id; });
    });
    getJson(ctx + '/input/get_table_def.do?id=' + encodeURIComponent(examId), function (def) {
      grid('data', ctx + '/' + def.url + '&page=1&limit=1000', def.columns.map(function (c) { return c.name; }));
      if (done) done(def);
    });
  });
}
function act(url, params) {
  var body = Object.keys(params).map(function (k) {
    return encodeURIComponent(k) + '=' + encodeURIComponent(params[k] === undefined ? '' : params[k]);
  }).join('&');
  var xhr = new XMLHttpRequest();
  xhr.open('POST', ctx + '/input/' + url);
  xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
  xhr.onload = function () { alert(xhr.responseText); location.reload(); };
  xhr.send(body);
}
