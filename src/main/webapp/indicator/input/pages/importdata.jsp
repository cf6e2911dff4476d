<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><meta charset="UTF-8"><title>数据导入与审核</title>
<script src="${ctx}/js/grid.js"></script></head>
<body>
<h2>数据导入</h2>
<c:if test="${not empty error}"><p id="error" style="color:red">${fn:escapeXml(error)}</p></c:if>
<c:if test="${empty error and not empty rows}"><p id="rows">导入成功，共 ${fn:escapeXml(rows)} 行</p></c:if>
<form method="post" enctype="multipart/form-data" action="${ctx}/input/upload_data_file.do">
模板 <select name="templ" id="templ"></select>
数据日期 <input name="date" placeholder="yyyyMMdd">
机构 <input name="org1" id="org1">
方式 <select name="typeFlag"><option value="2">提交审核</option><option value="1">覆盖未提交数据</option></select>
文件 <input type="file" name="file1">
<input type="submit" value="导入">
<a href="#" onclick="location.href='${ctx}/input/download_templ.do?id='+document.getElementById('templ').value;return false;">下载模板</a>
</form>
<p><a href="${ctx}/index.do">首页</a></p>

<h3>待审核数据包</h3>
<table id="pending" border="1"></table>
<h3>已审核数据包</h3>
<form onsubmit="finished(this.status.value);return false;">状态 <select name="status" id="status"></select> <input type="submit" value="查询"></form>
<table id="finished" border="1"></table>
<h3>历史数据</h3>
<form onsubmit="backups(this.sqlString.value);return false;">查询条件（SQL，如 F1 like '%x%'） <input name="sqlString"> <input type="submit" value="查询">
<a href="#" onclick="location.href='${ctx}/input/history_query_export_data.do?templ='+document.getElementById('templ').value;return false;">导出</a></form>
<table id="backups" border="1"></table>
<script>
function getJson(url, done) {
  var xhr = new XMLHttpRequest();
  xhr.open('GET', url);
  xhr.onload = function () { done(JSON.parse(xhr.responseText)); };
  xhr.send();
}
function options(id, list, value, text) {
  document.getElementById(id).innerHTML = list.map(function (o) {
    return '<option value="' + o[value] + '">' + String(o[text]).replace(/</g, '&lt;') + '</option>';
  }).join('');
}
getJson('${ctx}/input/get_all_permission_templ.do?permission=0', function (l) { options('templ', l, 'id', 'name'); });
getJson('${ctx}/input/get_status_by_type.do?type=2', function (l) {
  options('status', l.filter(function (s) { return s.code > 3; }), 'id', 'name');
});
var cols = ['dDate', 'dOrgStr', 'tempName', 'opUserName', 'opDateStr', 'statusStr', 'refuse'];
var view = {edit: '${ctx}/input/condition_query_ui.do?id=', key: 'id'};
grid('pending', '${ctx}/input/query_examine.do?status=0&page=1&limit=100', cols, view);
function finished(status) {
  grid('finished', '${ctx}/input/query_examineData.do?status=' + status + '&page=1&limit=100', cols, view);
}
function backups(where) {
  var t = document.getElementById('templ').value;
  getJson('${ctx}/input/get_table_backups.do?typeflag=query&status=0&templateId=' + t + '&sqlString=' + encodeURIComponent(where), function (def) {
    grid('backups', '${ctx}/' + def.url + '&page=1&limit=100', def.columns.map(function (c) { return c.name; }));
  });
}
</script>
</body>
</html>
