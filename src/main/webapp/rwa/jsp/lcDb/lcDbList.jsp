<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><meta charset="UTF-8"><title>病例数据库</title>
<script src="${ctx}/js/grid.js"></script>
<script>
function commitDb(f) {
  for (var i = 0; f['dbName_' + i]; i++) {
    f['dbStatus_' + i].value = f['dbId_' + i].value + ',' + f['status_' + i].value + ',' + f['dbName_' + i].value;
  }
  var body = new URLSearchParams();
  new FormData(f).forEach(function (v, k) { if (k === 'blId' || k.indexOf('dbStatus_') === 0) body.append(k, v); });
  fetch(f.action, {method: 'POST', credentials: 'same-origin', body: body})
    .then(function (r) { return r.text(); })
    .then(function (t) { document.getElementById('msg').textContent = t; });
  return false;
}
</script>
</head>
<body onload="grid('dbs', '${ctx}/lcDb/queryLcDbPage.do?page=1&limit=100', ['id','dbName','dbStatus'], {edit: '${ctx}/lcDb/lcDbEdit.do?op=update&id=', del: '${ctx}/lcDb/delete.do?id='})">
<h3>病例数据库</h3>
<form method="post" action="${ctx}/lcDb/lcDbCommit.do" onsubmit="return commitDb(this)">
<table border="1">
<tr><th>数据库</th><th>状态</th><c:forEach var="it" items="${bl_list}"><th>${fn:escapeXml(it.itemName)}</th></c:forEach></tr>
<c:forEach var="db" items="${list}" varStatus="s" end="2">
<tr>
<td><input type="hidden" name="dbId_${s.index}" value="${fn:escapeXml(db.id)}"><input type="hidden" name="dbStatus_${s.index}">
<input name="dbName_${s.index}" value="${fn:escapeXml(db.dbName)}"></td>
<td><select name="status_${s.index}"><option value="0" ${db.dbStatus == '0' ? 'selected' : ''}>正常</option><option value="1" ${db.dbStatus == '1' ? 'selected' : ''}>停用</option></select></td>
<c:forEach var="it" items="${bl_list}">
<c:set var="on" value="${false}"/>
<c:forEach var="l" items="${time_list}"><c:if test="${l.dbId == db.id && l.itemId == it.id}"><c:set var="on" value="${true}"/></c:if></c:forEach>
<td><input type="checkbox" name="blId" value="${fn:escapeXml(db.id)},${fn:escapeXml(it.id)}" ${on ? 'checked' : ''}></td>
</c:forEach>
</tr>
</c:forEach>
</table>
<button type="submit">提交</button> <span id="msg"></span>
</form>
<h4>全部数据库 <a href="${ctx}/lcDb/lcDbEdit.do">新增</a></h4>
<table id="dbs" border="1"></table>
<p><a href="${ctx}/lcBlItem/lcBlItemList.do">病例项</a> | <a href="${ctx}/lcDbBlItem/lcDbBlItemList.do">数据库病例项</a> | <a href="${ctx}/index.do">首页</a></p>
</body></html>
