<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="o" value="${parDataCheckRulesOrg}"/>
<html>
<head><meta charset="UTF-8"><title>数据检查规则(机构) ${title}</title></head>
<body>
<h2>数据检查规则(机构) ${title}</h2>
<form method="post" action="${ctx}/parDataCheckRulesOrg/${add ? 'addParDataCheckRulesOrg' : 'updateParDataCheckRulesOrg'}.do">
<input type="hidden" name="id" value="${fn:escapeXml(o.id)}">
<table>
<tr><td>chckRulNo</td><td><input name="chckRulNo" value="${fn:escapeXml(o.chckRulNo)}"></td></tr>
<tr><td>tabNmEng</td><td><input name="tabNmEng" value="${fn:escapeXml(o.tabNmEng)}"></td></tr>
<tr><td>tabNmChn</td><td><input name="tabNmChn" value="${fn:escapeXml(o.tabNmChn)}"></td></tr>
<tr><td>fieldNm</td><td><input name="fieldNm" value="${fn:escapeXml(o.fieldNm)}"></td></tr>
<tr><td>fieldDesc</td><td><input name="fieldDesc" value="${fn:escapeXml(o.fieldDesc)}"></td></tr>
<tr><td>chckRulDesc</td><td><input name="chckRulDesc" value="${fn:escapeXml(o.chckRulDesc)}"></td></tr>
<tr><td>chckRng</td><td><input name="chckRng" value="${fn:escapeXml(o.chckRng)}"></td></tr>
<tr><td>inspLvl</td><td><input name="inspLvl" value="${fn:escapeXml(o.inspLvl)}"></td></tr>
<tr><td>whthEabl</td><td><input name="whthEabl" value="${fn:escapeXml(o.whthEabl)}"></td></tr>
</table>
<input type="submit" value="保存"> <a href="${ctx}/parDataCheckRulesOrg/parDataCheckRulesOrgList.do">返回</a>
</form>
</body>
</html>
