<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><meta charset="UTF-8"><title>病例中心</title></head>
<body>
<h3>病例中心</h3>
<h4>新建病例</h4>
<ul>
<c:forEach var="db" items="${dbList}">
  <li><a href="${ctx}/lcBl/blEdit.do?dbId=${fn:escapeXml(db.id)}">${fn:escapeXml(db.dbName)}</a></li>
</c:forEach>
</ul>
<h4>我的病例（未提交、审核拒绝）</h4>
<table border="1">
<tr><th>编号</th><th>名称</th><th>创建日期</th><th>状态</th><th></th></tr>
<c:forEach var="bl" items="${blList}">
<tr><td>${fn:escapeXml(bl.blCode)}</td><td>${fn:escapeXml(bl.blName)}</td><td>${bl.createDate}</td><td>${bl.shStatusText}</td>
<td><a href="${ctx}/lcBl/blEdit.do?blId=${bl.id}">填写</a></td></tr>
</c:forEach>
</table>
<c:if test="${!islr}">
<h4>待审核病例</h4>
<table border="1">
<tr><th>编号</th><th>名称</th><th>创建人</th><th>创建日期</th><th></th></tr>
<c:forEach var="bl" items="${shList}">
<tr><td>${fn:escapeXml(bl.blCode)}</td><td>${fn:escapeXml(bl.blName)}</td><td>${fn:escapeXml(bl.createUser)}</td><td>${bl.createDate}</td>
<td><a href="${ctx}/lcBl/blEdit.do?blId=${bl.id}">审核</a></td></tr>
</c:forEach>
</table>
</c:if>
<p><a href="${ctx}/lcBl/lcBlList.do">已提交的病例</a> | <a href="${ctx}/index.do">首页</a></p>
</body></html>
