/*
 * Runs Hibernate persistence and queries on the session bound to the current context. Each query
 * method builds an HQL, native SQL or named query, passes it through bind for positional
 * parameters and, for the paged variants, through page, then lists it, takes a unique result or
 * executes an update. findSQLArray and the entity-less paged native query pass their rows through
 * arrays, so callers index each row as Object[]. save fills an empty UUID identifier before
 * Hibernate saves the entity, and saveMulti and deleteById reuse save and getObjectById.
 */
package com.bralemex.dao.hibernate;

import com.bralemex.framework.serial.annotations.Serial;
import com.common.util.UUIDUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.persister.entity.EntityPersister;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Repository;

/**
 * Generic Hibernate access on the current session. Query parameters are JDBC-style "?", bound by
 * position from 0. A negative first row or row count means no paging.
 */
@Repository("baseDAO")
@Primary
@SuppressWarnings("rawtypes")
public class BaseDAO<T> {

	/**
	 * Every method here expects a session bound to the current context, typically inside a
	 * transaction; getCurrentSession has nothing to return otherwise.
	 */
	@Autowired
	protected SessionFactory sessionFactory;

	private Session session() {
		return sessionFactory.getCurrentSession();
	}

	/**
	 * Binds each value to the matching zero-based position, so params[0] fills the first "?"; a
	 * null or empty array binds nothing and the query runs as written.
	 */
	private static <Q extends Query> Q bind(Q query, Object... params) {
		for (int i = 0; params != null && i < params.length; i++) {
			query.setParameter(i, params[i]);
		}
		return query;
	}

	/**
	 * Paging applies only when both values are non-negative: firstRow 20 with maxRows 10 returns
	 * rows 21 to 30, while -1 for either returns the whole result.
	 */
	private static <Q extends Query> Q page(Q query, int firstRow, int maxRows) {
		if (firstRow >= 0 && maxRows >= 0) {
			query.setFirstResult(firstRow);
			query.setMaxResults(maxRows);
		}
		return query;
	}

	/** rows of a native query as Object[], one-column rows included */
	private static List arrays(List rows) {
		// Wraps each scalar row in place, as a one-column native query returns it, so a count
		// result [5] becomes [[5]]; Object[] rows stay as they are, and the same list is returned,
		// so it must accept set.
		for (int i = 0; i < rows.size(); i++) {
			if (!(rows.get(i) instanceof Object[])) {
				((List<Object>) rows).set(i, new Object[] { rows.get(i) });
			}
		}
		return rows;
	}

	public void save(Object o) {
		// Only classes annotated @Serial with type UUID get a generated key; for all others
		// Hibernate's own identifier handling runs unchanged.
		Serial serial = o.getClass().getAnnotation(Serial.class);
		if (serial != null && serial.type() == Serial.SerialEnum.UUID) {
			SessionImplementor s = (SessionImplementor) session();
			// No entity name is passed, so the persister is looked up from the object itself.
			EntityPersister persister = s.getEntityPersister(null, o);
			Serializable id = persister.getIdentifier(o, s);
			// A non-empty id is kept, so an entity with a preset key is saved under that key.
			if (id == null || "".equals(id)) {
				persister.setIdentifier(o, UUIDUtils.getUUID(), s);
			}
		}
		session().save(o);
	}

	public void update(Object o) {
		session().update(o);
	}

	public void saveOrUpdate(Object o) {
		session().saveOrUpdate(o);
	}

	public void delete(Object o) {
		session().delete(o);
	}

	/**
	 * Each element goes through save, so UUID filling applies per entity, all in the one current
	 * session.
	 */
	public void saveMulti(Collection<?> list) {
		for (Object o : list) {
			save(o);
		}
	}

	public Object getObjectById(Class<?> clz, Serializable id) {
		return session().get(clz, id);
	}

	public void deleteById(Class<?> clz, Serializable id) {
		// Loading first turns a missing id into a no-op, since get returns null when no row
		// exists.
		Object o = getObjectById(clz, id);
		if (o != null) {
			session().delete(o);
		}
	}

	public List getAllData(Class<?> clz) {
		return session().createQuery("from " + clz.getName()).list();
	}

	public List findHQLObject(String hql, Object... params) {
		return bind(session().createQuery(hql), params).list();
	}

	public List findHQLObjectPage(String hql, int firstRow, int maxRows, Object... params) {
		return page(bind(session().createQuery(hql), params), firstRow, maxRows).list();
	}

	public List findSQLObject(String sql, Object... params) {
		return bind(session().createSQLQuery(sql), params).list();
	}

	public List findSQLArray(String sql, Object... params) {
		return arrays(findSQLObject(sql, params));
	}

	public List findSQLObjectPage(String sql, int firstRow, int maxRows, Object... params) {
		// Without an entity class the rows come back as scalars or arrays, so arrays normalises
		// them after paging.
		return arrays(page(bind(session().createSQLQuery(sql), params), firstRow, maxRows).list());
	}

	public List findSQLObjectPage(String sql, Class<?> entity, int firstRow, int maxRows, Object... params) {
		// Rows are mapped to the given entity, so no array wrapping is done.
		return page(bind(session().createSQLQuery(sql).addEntity(entity), params), firstRow, maxRows).list();
	}

	public List findSQLObjectClz(String sql, Class<?> entity, Object... params) {
		return bind(session().createSQLQuery(sql).addEntity(entity), params).list();
	}

	public int findIntRowCountBySql(String sql, Object... params) {
		// The query must give exactly one row with one numeric column; Number covers whatever
		// numeric type the driver returns, such as BigInteger or BigDecimal.
		return ((Number) bind(session().createSQLQuery(sql), params).uniqueResult()).intValue();
	}

	public int findIntRowCountByhql(String hql, Object... params) {
		return ((Number) bind(session().createQuery(hql), params).uniqueResult()).intValue();
	}

	public Object findUniqueByNameQuery(String queryName, Object... params) {
		return bind(session().getNamedQuery(queryName), params).uniqueResult();
	}

	public List findListByNameQuery(String queryName, Object... params) {
		return bind(session().getNamedQuery(queryName), params).list();
	}

	public List findListByNameQueryPage(String queryName, int firstRow, int maxRows, Object... params) {
		return page(bind(session().getNamedQuery(queryName), params), firstRow, maxRows).list();
	}

	public int executeUpdateNameQuery(String queryName, Object... params) {
		return bind(session().getNamedQuery(queryName), params).executeUpdate();
	}

	public int executeUpdateHql(String hql, Object... params) {
		return bind(session().createQuery(hql), params).executeUpdate();
	}

	public int executeUpdateSql(String sql, Object... params) {
		// Pending session changes are written first, so the native statement works on rows as the
		// session currently holds them.
		session().flush();
		return bind(session().createSQLQuery(sql), params).executeUpdate();
	}

	public void executeUpdateSql(Collection<String> sqls) {
		// Each statement runs alone, without parameters or a flush before it, in the collection's
		// order.
		for (String sql : sqls) {
			session().createSQLQuery(sql).executeUpdate();
		}
	}
}
