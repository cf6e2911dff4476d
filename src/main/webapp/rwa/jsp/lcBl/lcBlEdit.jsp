<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><meta charset="UTF-8"><title>病例${title}</title></head>
<body>
<h3>病例${title}</h3>
<form method="post" action="${ctx}/lcBl/${add ? 'addLcBl' : 'updateLcBl'}.do">
<input type="hidden" name="id" value="${fn:escapeXml(lcBl.id)}">
<table>
<tr><td>数据库ID</td><td><input name="dbId" value="${fn:escapeXml(lcBl.dbId)}"></td></tr>
<tr><td>病例编号</td><td><input name="blCode" value="${fn:escapeXml(lcBl.blCode)}"></td></tr>
<tr><td>病例名称</td><td><input name="blName" value="${fn:escapeXml(lcBl.blName)}"></td></tr>
<tr><td>审核状态</td><td><select name="shStatus">
  <option value="0" ${lcBl.shStatus == '0' ? 'selected' : ''}>未提交</option>
  <option value="1" ${lcBl.shStatus == '1' ? 'selected' : ''}>待审核</option>
  <option value="2" ${lcBl.shStatus == '2' ? 'selected' : ''}>审核通过</option>
  <option value="3" ${lcBl.shStatus == '3' ? 'selected' : ''}>审核拒绝</option>
</select></td></tr>
<tr><td>审核人</td><td><input name="shUser" value="${fn:escapeXml(lcBl.shUser)}"></td></tr>
<tr><td>审核日期</td><td><input name="shDate" value="${fn:escapeXml(lcBl.shDate)}"></td></tr>
<tr><td>审核时间</td><td><input name="shTime" value="${fn:escapeXml(lcBl.shTime)}"></td></tr>
</table>
<button type="submit">保存</button> <a href="${ctx}/lcBl/lcBlList.do">返回</a>
</form>
</body></html>
