<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><meta charset="UTF-8"><title>数据修正</title>
<script src="${ctx}/js/grid.js"></script><script src="${ctx}/selvodex/examine/examine.js"></script></head>
<body>
<h2>数据修正 <span id="examId">${fn:escapeXml(param.examId)}</span></h2>
<p id="info"></p>
<table id="data" border="1"></table>
<h3>修改一行（点击上表的一行填入）</h3>
<form id="repair" onsubmit="repair(this);return false;">HIDE_ID <input name="id"> <span id="fields"></span> <input type="submit" value="保存"></form>
<p>
<button onclick="act('repeat_submit.do', {examId: exam.id, templateId: exam.templateId})">重新提交</button>
<button onclick="act('cancel_task.do', {id: exam.id, templateId: exam.templateId})">取消任务</button>
| <a href="${ctx}/indicator/input/pages/importdata.jsp">返回</a>
</p>
<script>
var ctx = '${ctx}';
loadExam('${fn:escapeXml(param.examId)}', function (def) {
  document.getElementById('fields').innerHTML = def.columns.filter(function (c) { return !c.hidden; }).map(function (c) {
    return String(c.text).replace(/</g, '&lt;') + ' <input name="' + c.name + '">';
  }).join(' ');
});
document.getElementById('data').onclick = function (ev) {
  var tr = ev.target.parentNode, form = document.getElementById('repair');
  if (!(tr.rowIndex > 0)) return;
  Array.prototype.forEach.call(this.rows[0].cells, function (th, i) {
    var input = form.elements[th.textContent === 'HIDE_ID' ? 'id' : th.textContent];
    if (input) input.value = tr.cells[i].textContent;
  });
};
function repair(form) {
  var p = {templateId: exam.templateId};
  Array.prototype.forEach.call(form.elements, function (e) { if (e.name) p[e.name] = e.value; });
  act('compile_data.do', p);
}
</script>
</body>
</html>
