<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><meta charset="UTF-8"><title>数据检查规则(机构)</title><script src="${ctx}/js/grid.js"></script></head>
<body>
<h2>数据检查规则(机构)</h2>
<form method="get">
fieldDesc <input name="fieldDesc" value="${fn:escapeXml(param.fieldDesc)}">
orderby <input name="orderby" value="${fn:escapeXml(param.orderby)}">
page <input name="page" size="3" value="${empty param.page ? 1 : fn:escapeXml(param.page)}"> <input type="submit" value="查询">
</form>
<p><a href="${ctx}/parDataCheckRulesOrg/parDataCheckRulesOrgEdit.do">新增</a> | <a href="${ctx}/index.do">首页</a></p>
<table id="grid" border="1"></table>
<script>
var q = new URLSearchParams(location.search);
if (!q.get('page')) q.set('page', '1');
q.set('limit', '20');
grid('grid', '${ctx}/parDataCheckRulesOrg/queryParDataCheckRulesOrgPage.do?' + q.toString(), ['chckRulNo', 'tabNmEng', 'tabNmChn', 'fieldNm', 'fieldDesc', 'chckRulDesc', 'chckRng', 'inspLvl', 'whthEabl'],
  {edit: '${ctx}/parDataCheckRulesOrg/parDataCheckRulesOrgEdit.do?op=update&id=', del: '${ctx}/parDataCheckRulesOrg/delete.do?id=', key: 'id'});
</script>
</body>
</html>
