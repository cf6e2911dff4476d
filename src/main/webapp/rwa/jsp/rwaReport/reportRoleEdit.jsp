<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><meta charset="UTF-8"><title>报表角色</title>
<script src="${ctx}/js/grid.js"></script><script src="${ctx}/rwa/js/report.js"></script></head>
<body>
<h2>报表角色</h2>
<p>报表: ${fn:escapeXml(reportId)}</p>
<form method="post" action="${ctx}/rwaReport/addReportRole.do">
<input type="hidden" name="reportId" value="${fn:escapeXml(reportId)}">
<ul id="roles"></ul>
<input type="submit" value="保存"> <a href="${ctx}/rwaReport/rwaReportList.do">返回</a>
</form>
<script>
function roleBoxes(rows, checked) {
  return rows.map(function (r) {
    return '<li><label><input type="checkbox" name="roleId" value="' + esc(r.id) + '"' + (checked ? ' checked' : '') + '> ' + esc(r.caption || r.name || r.id) + '</label></li>';
  }).join('');
}
var rid = encodeURIComponent('${fn:escapeXml(reportId)}');
getJson('${ctx}/rwaReport/getReportRoles.do?reportId=' + rid, function (has) {
  getJson('${ctx}/rwaReport/getReportNotRoles.do?reportId=' + rid, function (not) {
    document.getElementById('roles').innerHTML = roleBoxes(has, true) + roleBoxes(not, false);
  });
});
</script>
</body>
</html>
